/*
 * Builds the user's "my" page: a title block with user id and balances, a centre block of action
 * buttons, and a list of labelled rows whose clicks are dispatched by their label text. Values are
 * read from the UserInfo held by UserCtrl.Self; onResume rewrites the inviter row and the current
 * balance, and the floating button fetches the user again, with the reply arriving in
 * _Userhandler, which stores the token and info and then calls SetRefresh. InitView, run from
 * onCreateView, assigns _YaoQing, _allRmb and _myRmb, so it must run before onResume or SetRefresh
 * write through them. Centre buttons open other activities, call SDKShow with index 8, show ad
 * units through OSETInsert and OSETFullVideo, or post a message to MenuNavigation's handler.
 */
package com.brirelor.dldr.ui.mydetailed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.kc.openset.OSETFullVideo;
import com.kc.openset.OSETInsert;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.brirelor.dldr.AllTxtActivity;
import com.brirelor.dldr.FriendsActivity;
import com.brirelor.dldr.R;
import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.DataUser.UserSave;
import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.MenuNavigation;
import com.brirelor.dldr.Tool.SDKShow;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;
import com.brirelor.dldr.XiaoShuoWebActivity;
import com.brirelor.dldr.YaoQinActivity;
import com.brirelor.dldr.billInfoActivity;
import com.brirelor.dldr.ti_xian;

import java.util.ArrayList;
import java.util.List;

public class MyDetailedFragment extends Fragment {

    private View _ViewRoot;
    private LayoutInflater _inflater;
    /**
     * Host activity used as context for intents, toasts, string resources and ad calls throughout
     * the class.
     */
    public Activity _this;

    /**
     * Text view on the first row, assigned in InitView when i is 0, and later rewritten by
     * onResume and SetRefresh.
     */
    private TextView _YaoQing;
    /**
     * Total balance view from the title block, assigned in InitTitleButton; only SetRefresh
     * updates it afterwards.
     */
    private TextView _allRmb;
    private TextView _myRmb;

    /**
     * Filled in InitView with one row view per label, in the same order as _zi.
     */
    List<View> _down = new ArrayList<>();
    List<String> _zi = new ArrayList<>(); // 底下可以点击的页面分栏

    //点击底部我的信息，和相关内容
    private View.OnClickListener _listenerDown = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every row inflated from my_down carries its label in textView22, so the listener
            // identifies the row by reading that text back; the case strings must match the labels
            // added to _zi in InitView exactly, or the click does nothing.
            TextView clicktxt = v.findViewById(R.id.textView22);
            Intent intent;
            String label = clicktxt.getText().toString();
            switch (label){
                case "我的邀请人":
                    // The invite screen opens only while Parent is 1 or below, when the row shows the
                    // prompt. Otherwise the click is ignored.
                    if(UserCtrl.Self.GetUserInfo().Parent <= 1){
                        intent = new Intent();
                        intent.setClass(_this, YaoQinActivity.class);
                        _this.startActivity(intent);
                    }
                    break;
                case "隐私政策":
                    intent = new Intent();
                    intent.setClass(_this, AllTxtActivity.class);
                    intent.putExtra("title", label);
                    // The three text rows all open AllTxtActivity with the row label as title and
                    // a string resource as body; only the resource differs between them.
                    intent.putExtra("content", _this.getResources().getString(R.string.swbl_ys));
                    _this.startActivity(intent);
                    break;
                case "联系客服":
                    intent = new Intent();
                    intent.setClass(_this, AllTxtActivity.class);
                    intent.putExtra("title", label);
                    intent.putExtra("content", _this.getResources().getString(R.string.swbl_lxkff));
                    _this.startActivity(intent);
                    break;
                case "关于动力达人":
                    intent = new Intent();
                    intent.setClass(_this, AllTxtActivity.class);
                    intent.putExtra("title", label);
                    intent.putExtra("content", _this.getResources().getString(R.string.swbl_gywmm));
                    _this.startActivity(intent);
                    break;
            }
        }
    };

    private Handler _Userhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is parsed as a UserInfo; a ret.Code below 1 counts as failure, and ret.Data
            // is shown as a toast with stored state left untouched.
            UserInfo ui = AppManager.ToObject((String) msg.obj, UserInfo.class);
            if(ui.ret.Code < 1){
                Toast.makeText(_this, ui.ret.Data, Toast.LENGTH_SHORT).show();
                return;
            }
            // The token is saved first, then the in-memory user is replaced, and only then does
            // SetRefresh repaint, so it reads the new values.
            UserSave.Set(ui.token);
            UserCtrl.Self.SetUserInfo(ui);
            SetRefresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _ViewRoot = inflater.inflate(R.layout.my_detailed_fragment, container, false);
        _inflater = inflater;
        _this = getActivity();
        // InitView appends one row view per label to _down and adds the labels to _zi, so both are
        // emptied first.
        _down.clear();
        _zi.clear();
        // Refresh only attaches a listener, but its reply path ends in SetRefresh, which needs the
        // views InitView assigns.
        InitView();
        Refresh();
        return _ViewRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Parent above 1 is shown as an id, for example 1234 becomes "ID: 1234"; 0 or 1 shows
        // the fill-in prompt, matching the check in the row listener.
        int num = UserCtrl.Self.GetUserInfo().Parent;
        if(num > 1){
            String s = String.valueOf(num);
            _YaoQing.setText("ID: " + s);
        }
        else{
            _YaoQing.setText("去填写邀请人");
        }
        String s = String.valueOf(UserCtrl.Self.GetUserInfo().rmb);
        _myRmb.setText(s);
    }

    void InitView(){
        LinearLayout viewWindows = _ViewRoot.findViewById(R.id.myViewWindows);
        LinearLayout down = _ViewRoot.findViewById(R.id.downview);

        View view;
        // The title block goes into myViewWindows, while the centre block and the label rows are
        // appended to downview in the order they are inflated.
        view = _inflater.inflate(R.layout.my_title, null);
        viewWindows.addView(view);
        InitTitleButton(view);

        view = _inflater.inflate(R.layout.my_center, null);
        down.addView(view);
        InitCenterView(view);

        _zi.add("我的邀请人");
        _zi.add("隐私政策");
        _zi.add("联系客服");
        _zi.add("关于动力达人");
        // One row per label; the view with id imageView15 is used as a TextView, so row 0 gets the
        // inviter text and is kept in _YaoQing, while the other rows show ">>".
        for(int i = 0; i < _zi.size(); i++){
            view = _inflater.inflate(R.layout.my_down, null);
            _down.add(view);
            ButtonAction.Self.IntoViewAlpha(view);
            TextView t = view.findViewById(R.id.textView22);
            t.setText(_zi.get(i));
            t = view.findViewById(R.id.imageView15);
            if(i == 0){
                _YaoQing = t;
                int num = UserCtrl.Self.GetUserInfo().Parent;
                if(num > 1){
                    String s = String.valueOf(num);
                    t.setText("ID: " + s);
                }
                else{
                    t.setText("去填写邀请人");
                }
            }
            else{
                t.setText(">>");
            }
            view.setOnClickListener(_listenerDown);
            down.addView(view);
        }
    }

    void InitTitleButton(View view){
        ImageButton ib = view.findViewById(R.id.imageButton4);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(_this, "敬请期待!", Toast.LENGTH_SHORT).show();
            }
        });

        ImageButton bt = view.findViewById(R.id.bttxian);
        ButtonAction.Self.IntoImageButton(bt);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(_this, ti_xian.class);
                _this.startActivity(it);
            }
        });

        TextView t = view.findViewById(R.id.textView19);
        // The token is split on "-", and the second part is shown only when there are exactly two
        // parts, so "abc-1057" shows "1057"; any other shape leaves textView19 unchanged.
        String parts[] = UserCtrl.Self.GetUserInfo().token.split("-");
        if(parts.length == 2){
            t.setText(parts[1]);
        }

        t = view.findViewById(R.id.textView21);
        t.setText(String.valueOf(UserCtrl.Self.GetUserInfo().allRmb));
        // Kept so SetRefresh can update the balances later without looking the views up again.
        _allRmb = t;
        t = view.findViewById(R.id.textView67);
        t.setText(String.valueOf(UserCtrl.Self.GetUserInfo().rmb));
        _myRmb = t;
    }

    void InitCenterView(View view){
        ImageButton ib = view.findViewById(R.id.imageButton7);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(_this, FriendsActivity.class);
                _this.startActivity(intent);
            }
        });

        ib = view.findViewById(R.id.imageButton8);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(_this, billInfoActivity.class);
                _this.startActivity(intent);
            }
        });

        ib = view.findViewById(R.id.imageButton9);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(_this, "敬请期待!", Toast.LENGTH_SHORT).show();
            }
        });

        ib = view.findViewById(R.id.sdk1);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes index 8 and the host activity to SDKShow.ShowSDK.
                SDKShow.ShowSDK(8, _this);
            }
        });

        ib = view.findViewById(R.id.sdk2);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(_this, "敬请期待!", Toast.LENGTH_SHORT).show();
            }
        });

        ib = view.findViewById(R.id.sdk3);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(_this, "敬请期待!", Toast.LENGTH_SHORT).show();
            }
        });

        ib = view.findViewById(R.id.sdk4);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowGG();
            }
        });

        ib = view.findViewById(R.id.sdk5);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a Message with arg1 set to 1 to the handler on
                // MenuNavigation.Self._MenuThis; what arg1 selects is decided by that handler.
                Message msg = new Message();
                msg.arg1 = 1;
                MenuNavigation.Self._MenuThis.handler.sendMessage(msg);
            }
        });

        ib = view.findViewById(R.id.sdk6);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(_this, XiaoShuoWebActivity.class);
                // The "XSUrl" extra is passed as the int 1.
                intent.putExtra("XSUrl", 1);
                _this.startActivity(intent);
            }
        });

        ib = view.findViewById(R.id.sdk7);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitInsert();
            }
        });
    }

    /**
     * Only attaches the floating button's listener; each click runs LoginInit and then InitUser
     * with _Userhandler, whose reply triggers SetRefresh.
     */
    void Refresh(){
        _ViewRoot.findViewById(R.id.floatingActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InitNetMessage.Self.LoginInit();
                InitNetMessage.Self.InitUser(_Userhandler);
            }
        });
    }

    /**
     * Uses the same inviter formatting as onResume and InitView, and also updates the total
     * balance, which onResume leaves alone.
     */
    void SetRefresh(){
        int num = UserCtrl.Self.GetUserInfo().Parent;
        if(num > 1){
            String s = String.valueOf(num);
            _YaoQing.setText("ID: " + s);
        }
        else{
            _YaoQing.setText("去填写邀请人");
        }
        String s = String.valueOf(UserCtrl.Self.GetUserInfo().allRmb);
        _allRmb.setText(s);
        s = String.valueOf(UserCtrl.Self.GetUserInfo().rmb);
        _myRmb.setText(s);
    }

    void InitInsert(){
        // The insert ad is requested and shown in one call; only errors are acted on, logged with
        // the ad id and message, and the other callbacks do nothing.
        OSETInsert.getInstance().show(_this,"YOUR_INSERT_AD_ID", new OSETListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onError(String adId, String error) {
                Log.e("OSETInsert - onError",adId+"->"+error);

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        });
    }

    void ShowGG(){
        // The full-screen video is loaded first and shown only from onLoad, so nothing appears if
        // loading fails, and the empty onError gives no feedback.
        OSETFullVideo.getInstance().load(_this, "YOUR_FULL_VIDEO_AD_ID", new OSETVideoListener() {
            @Override
            public void onLoad() {
                OSETFullVideo.getInstance().showAd(_this);

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onError(String adId, String error) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onVideoEnd() {

            }

            @Override
            public void onClick() {

            }
        });
    }
}
