/*
 * Shows the user's bill history as rows inflated into a container, with two tabs (income and
 * expense) and a search by numeric id. Each onStart requests the bills through InitNetMessage;
 * handler stores them in UserCtrl and draws the income tab. Tab clicks redraw from that stored
 * list without making a new request. The search sends callSearchGX, and its reply in handlers
 * replaces the rows with the matching bills. Both Init and SearchGXView clear the container before
 * adding rows, so only the most recent view is shown.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.RecvMsg.BillInfo;
import com.brirelor.dldr.Tool.RecvMsg.scBillInfo;
import com.brirelor.dldr.Tool.RecvMsg.scSearchGX;
import com.brirelor.dldr.Tool.User.Result;
import com.brirelor.dldr.Tool.User.UserCtrl;

import java.util.List;

public class billInfoActivity extends AppCompatActivity {
    Activity _this;
    /**
     * Container that every list view clears and then fills with bill_info_item rows.
     */
    LinearLayout linear;
    //收入、支出
    TextView _Sr,_Zc;
    EditText _sswenzi;

    /**
     * Search panel, visible only on the income tab.
     */
    View _panel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bill_info);

        _this = this;

        // Runs in onCreate, before the request made in onStart, so linear and _panel are already
        // bound when a reply calls Init.
        InitZhuangtai();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to this screen fetches the bills again and resets
        // the list to the income tab.
        InitNetMessage.Self.callBillInfo(handler);

        // The listener is set again on each onStart, replacing the previous one.
        View fanhui = this.findViewById(R.id.Fanhui);
        ButtonAction.Self.IntoViewAlpha(fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billInfoActivity.this.finish();
            }
        });
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            scBillInfo res = AppManager.ToObject((String)msg.obj,scBillInfo.class);
            // On failure the server's Data text is shown, and the bills stored earlier stay
            // unchanged.
            if(res.ret.Code != Result.Success.Code){
                Toast.makeText(billInfoActivity.this,res.ret.Data,Toast.LENGTH_SHORT).show();
                return;
            }

            // The fetched list is stored before Init runs, because Init reads from UserCtrl rather
            // than from this reply.
            UserCtrl.Self.SetBillInfo(res.info);

            Init("收入",2);
        };
    };

    public void InitZhuangtai(){
        linear = this.findViewById(R.id.Contentlist);
        _panel = this.findViewById(R.id.ssPanel);
        _sswenzi = this.findViewById(R.id.editTextsr);
        ImageButton ss = this.findViewById(R.id.imageButton6);
        ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = _sswenzi.getText().toString();
                // Empty input is ignored without a toast.
                if(input.length() < 1) return;
                try {
                    // Non-numeric text such as "abc", or a number too large for int, throws here
                    // and is reported as invalid input.
                    int gx = Integer.parseInt(input);
                    //按输入的id搜索
                    InitNetMessage.Self.callSearchGX(gx,handlers);
                }catch (Exception e){
                    Toast.makeText(_this,"输入不合法!",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });

        _Sr = this.findViewById(R.id.textView80);
        _Zc = this.findViewById(R.id.textView81);

        _Sr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the selected tab and clears the other tab's background, then redraws
                // from the stored bills.
                _Sr.setBackgroundResource(R.color.holo_red_light);
                _Zc.setBackground(null);
                Init("收入",2);
            }
        });

        _Zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _Zc.setBackgroundResource(R.color.holo_red_light);
                _Sr.setBackground(null);
                Init("支出",1);
            }
        });
    }

    //kind 1: 支出 2： 收入
    void Init(String label,int kind){
        // Rebuilds the list from stored bills. Kind 1 shows only names containing label, adds a
        // status suffix, prefixes "-" and hides the search panel. Kind 2 shows every name without
        // "支出", prefixes "+" and shows the panel. Example: money 50 shows as "-50" or "+50".
        LayoutInflater inflater = this.getLayoutInflater();
        // The container is cleared first, so switching tabs replaces the rows instead of adding to
        // them.
        linear.removeAllViews();

        List<BillInfo> res = UserCtrl.Self.GetBillinfo();

        if(kind == 1){
            _panel.setVisibility(View.GONE);
        }
        else{
            _panel.setVisibility(View.VISIBLE);
        }

        for(int a=0;a<res.size();a+=1) {
            BillInfo bi = res.get(a);

            // Kind 1 keeps only names that contain label. A state of 1 gets the success suffix;
            // every other state shows as pending.
            if(kind == 1 && bi.name.contains(label)) {
                View view = inflater.inflate(R.layout.bill_info_item, null, false);

                TextView nameTxt = view.findViewById(R.id.textView57);
                String state = "(待审核)";
                if (bi.state == 1) {
                    state = "(提现成功)";
                }
                nameTxt.setText(bi.name + "  " + state);

                TextView timeTxt = view.findViewById(R.id.textView58);
                timeTxt.setText(bi.time);

                TextView moneyTxt = view.findViewById(R.id.textView28);
                moneyTxt.setText("-" + String.valueOf(bi.money));

                linear.addView(view);
            }
            else if(kind == 2){
                // Kind 2 ignores label and skips any name that contains the expense word, so every
                // other bill appears as income.
                if(bi.name.contains("支出"))
                    continue;
                View view = inflater.inflate(R.layout.bill_info_item, null, false);

                TextView nameTxt = view.findViewById(R.id.textView57);
                nameTxt.setText(bi.name );

                TextView timeTxt = view.findViewById(R.id.textView58);
                timeTxt.setText(bi.time);

                TextView moneyTxt = view.findViewById(R.id.textView28);
                moneyTxt.setText("+" + String.valueOf(bi.money));

                linear.addView(view);
                }
        }
    }


    private Handler handlers = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            scSearchGX res = AppManager.ToObject((String)msg.obj,scSearchGX.class);
            // Codes below 1 count as failure here and show the server text; 1 and above are
            // treated as success.
            if(res.ret.Code < 1){
                Toast.makeText(billInfoActivity.this._this,res.ret.Data,Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty result leaves the current rows unchanged.
            if(res.bills.size() < 1){
                return;
            }
            SearchGXView(res.bills);
        }
    };
    /**
     * Replaces the rows with every search result, each shown with a "+" prefix and no status
     * suffix. The results are not stored in UserCtrl, so a tab click brings back the stored list.
     */
    void SearchGXView(List<BillInfo> bs){

        LayoutInflater inflater = this.getLayoutInflater();
        linear.removeAllViews();

        for(int a=0;a<bs.size();a+=1) {
            BillInfo bi = bs.get(a);
            View view = inflater.inflate(R.layout.bill_info_item, null, false);

            TextView nameTxt = view.findViewById(R.id.textView57);
            nameTxt.setText(bi.name );

            TextView timeTxt = view.findViewById(R.id.textView58);
            timeTxt.setText(bi.time);

            TextView moneyTxt = view.findViewById(R.id.textView28);
            moneyTxt.setText("+" + String.valueOf(bi.money));

            linear.addView(view);
        }
    }
}
