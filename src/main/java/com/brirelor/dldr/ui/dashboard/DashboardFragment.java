/*
 * Builds a dashboard screen from data already held in UserCtrl.Self: one row per task, a row of
 * reward buttons, a strip of sign-in day tiles, and the gold balance with an approximate yuan
 * value. onCreateView inflates the task rows, then calls InitView, initJiangLi and initDay, which
 * fill the fields that onResume and the click listeners later read. Task rows share _GoAction and
 * sign-in tiles share _GoldOnClick; both find the tapped view by comparing it with the stored
 * arrays. UserCtrl must already hold the user info, tasks and days when the view is created.
 */
package com.brirelor.dldr.ui.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brirelor.dldr.R;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.MenuNavigation;
import com.brirelor.dldr.Tool.RecvMsg.Day7;
import com.brirelor.dldr.Tool.RecvMsg.Task;
import com.brirelor.dldr.Tool.SDKShow;
import com.brirelor.dldr.Tool.TaskOver;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.XiaoShuoWebActivity;
import com.brirelor.dldr.YaoQinActivity;
import com.brirelor.dldr.dui_huangActivity;
import com.brirelor.dldr.tips_signin;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class DashboardFragment extends Fragment {

    String[] _Name;
    String[] _WzBtn;
    String[] _TaskDes;
    int[] _DrawId;
    TextView[] _AddJb;
    /**
     * Jump button of each task row in list order, with five slots fixed in onCreateView; _GoAction
     * picks its action from the slot index.
     */
    View[] _GoYQ;
    private TextView _GoldTxt;
    private TextView _RmbTxt;
    /**
     * Day label of each sign-in tile in sorted Day order; onResume rewrites entry Signinday-1.
     */
    private  TextView[] _JBtxt;
    /**
     * Background of each sign-in tile, in the same order as _JBtxt; _GoldOnClick searches it for
     * the tapped view.
     */
    private ImageView[] _JBClick;
    private  LayoutInflater _inflater;
    private ImageButton[]  _WJIBtn;

    /**
     * Gold per yuan for the shown estimate: 2500 gold displays as about 2.5 yuan.
     */
    private  int goldPerYuan=1000;
    /**
     * Host activity, captured in onCreateView; the listeners use it to start activities and show
     * toasts.
     */
    private  Activity _this;
    private View _viewRoot;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        _viewRoot = inflater.inflate(R.layout.fragment_dashboard, container, false);
        _inflater = inflater;
        _this = getActivity();
        _DrawId = new int[]{R.drawable.ic_yaoqing,R.drawable.ic_libao,R.drawable.ic_shiping,R.drawable.ic_qiandao,R.drawable.ic_xiezi};
        _AddJb = new TextView[5];
        _GoYQ = new View[5];
        // Tasks are laid out in stored order, and row i's button is kept in _GoYQ[i], which ties
        // each click action to a list position.
        List<Task> tabdata = UserCtrl.Self.GetTask();
        LinearLayout table = _viewRoot.findViewById(R.id.RwTable);
        for (int i =0;i<tabdata.size();i++){
            Task one = tabdata.get(i);
            View jdtem = inflater.inflate(R.layout.tablerw,null,false);

            ImageView imgv = jdtem.findViewById(R.id.imageView);
            Resources res = getContext().getResources();
            // Fallback icon for a Type outside 1 to 4.
            Drawable drawable = res.getDrawable(R.drawable.ic_yaoqing);
            switch (one.Type)
            {
                case 1:
                {
                    drawable = res.getDrawable(R.drawable.ic_yaoqing);
                    break;
                }
                case 2:
                {
                    drawable = res.getDrawable(R.drawable.ic_xiezi);
                    break;
                }
                case 3:
                {
                    drawable = res.getDrawable(R.drawable.ic_shiping);
                    break;
                }
                case 4:
                {
                    drawable = res.getDrawable(R.drawable.ic_qiandao);
                    break;
                }
            }
            imgv.setBackground(drawable);

            TextView des = jdtem.findViewById(R.id.textView8);
            des.setText(one.Des);
            TextView jbName = jdtem.findViewById(R.id.textView7);
            jbName.setText(one.Name);

            View jdbtn = jdtem.findViewById(R.id.jdbtn);
            ButtonAction.Self.IntoViewAlpha(jdbtn);
            jdbtn.setOnClickListener(_GoAction);
            _GoYQ[i] = jdbtn;
            TextView goTo = jdtem.findViewById(R.id.textView64);
            goTo.setText(one.GoTo);

            // Only the last row changes, and only when Parent is above 0: its label switches to
            // the invited text in green.
            if(i ==  tabdata.size()-1  && UserCtrl.Self.GetUserInfo().Parent>0){
                goTo.setText("已邀请");
                goTo.setTextColor(Color.rgb(0,128,0));
            }

            table.addView(jdtem);
        }

        // These run after the task rows; initDay must finish before onResume, which indexes the
        // _JBtxt array it creates.
        InitView();
        initJiangLi();
        initDay();
        return _viewRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats InitView's balance text on each resume, so the labels show UserCtrl's current
        // gold after returning from another screen.
        String goldTXt = String.valueOf(UserCtrl.Self.GetUserInfo().gold);
        _GoldTxt.setText(goldTXt);

        // Float division by goldPerYuan: 1234 gold gives 1.234, shown as about 1.234 yuan with no
        // rounding.
        float rm = UserCtrl.Self.GetUserInfo().gold/(float)goldPerYuan;
        String rmb = String.valueOf(rm);
        _RmbTxt.setText("约 "+ rmb + " 元");
        // Signinday counts from 1 while tiles are zero-based, so Signinday 3 relabels _JBtxt[2];
        // earlier tiles were already labelled in initDay.
        if(UserCtrl.Self.GetUserInfo().Signinday>0)
        {
            _JBtxt[UserCtrl.Self.GetUserInfo().Signinday-1].setText("已签到");
        }
    }

    void  InitView()
    {



        // This button only shows a coming-soon toast.
        ImageButton favorBtn = _viewRoot.findViewById(R.id.imageButton2);
        ButtonAction.Self.IntoImageButton(favorBtn);
        favorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(_this, "敬请期待!", Toast.LENGTH_SHORT).show();
            }
        });
        _RmbTxt = _viewRoot.findViewById(R.id.textView6);
        _GoldTxt = _viewRoot.findViewById(R.id.textView5);
        String goldTXt = String.valueOf(UserCtrl.Self.GetUserInfo().gold);
        _GoldTxt.setText(goldTXt);

        float rm = UserCtrl.Self.GetUserInfo().gold/(float)goldPerYuan;
        String rmb = String.valueOf(rm);
        _RmbTxt.setText("约 "+ rmb + " 元");

        View  dhuang =  _viewRoot.findViewById(R.id.dhuang);
        ButtonAction.Self.IntoView(dhuang);
        dhuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(_this,dui_huangActivity.class);
                _this.startActivity(intent);
            }
        });

    }

    /**
     * Every button wired here calls SDKShow.Self.InitSDK with the host activity on tap; which
     * button was tapped is not checked.
     */
    void  ButtonClick(ImageButton ibBtn)
    {
        ibBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKShow.Self.InitSDK(_this);
            }
        });
    }

    void  initDay()
    {
        LinearLayout table = _viewRoot.findViewById(R.id.dayseven);
        List<Day7> vec = UserCtrl.Self.GetDay();
        // Sorts UserCtrl's own list in place by Day, so tile i holds the i-th smallest Day;
        // _GoldOnClick repeats this sort to find the same entry.
        vec.sort((Day7 e1, Day7 e2) -> e1.Day.compareTo(e2.Day));

        // Sized to the day count; an empty list builds no tiles and leaves both arrays empty.
        _JBtxt = new TextView[vec.size()];
        _JBClick = new ImageView[vec.size()];

        for (int i =0;i<vec.size();i++) {
            View jdtem = _inflater.inflate(R.layout.day_signin,null,false);

            LinearLayout.LayoutParams Param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Param1.weight = 1;


            ImageView dayBg = jdtem.findViewById(R.id.daybg);
            dayBg.setOnClickListener(_GoldOnClick);
            ButtonAction.Self.IntoView(dayBg);
            TextView _JbTxt = jdtem.findViewById(R.id.dayjb);
            TextView dayName = jdtem.findViewById(R.id.dayzi);

            _JBtxt[i] = dayName;
            _JBClick[i] = dayBg;

            // With two or more days, a tile shows its day's gold and name, or the signed-in text
            // when its 1-based position is at most Signinday: Signinday 2 marks tiles 0 and 1.
            // With exactly one day, that tile ignores the stored data and shows 0 gold and a
            // generated day-1 label.
            if(vec.size()>1) {
                Day7 one = vec.get(i);

                String _Gold = String.valueOf(one.Gold);
                _JbTxt.setText(_Gold);

                String day = String.format(one.Name);
                if((i+1)<=UserCtrl.Self.GetUserInfo().Signinday)
                {
                    day = "已签到";
                }
                dayName.setText(day);


            }
            else {

                String _Gold = String.valueOf(0);
                _JbTxt.setText(_Gold);
                String _day = String.format("第%d天",i+1);
                dayName.setText(_day);
            }

            // The seventh tile (index 6) gets a different background and hides its gold amount.
            if(i==6)
            {
                Resources res = getContext().getResources();
                dayBg.setBackground(res.getDrawable(R.drawable.ic_lin_libaoxiao));
                _JbTxt.setVisibility(View.INVISIBLE);
            }

            table.addView(jdtem,Param1);
        }
    }
    void  initJiangLi()
    {
        LinearLayout SpList = _viewRoot.findViewById(R.id.djiangli);
        // Only tasks with IsTitle of 1 or more become reward buttons, kept in task-list order.
        List<Task> vect =  UserCtrl.Self.GetTask().stream()
                .filter(e -> e.IsTitle >=1).collect(Collectors.toList());

        _WJIBtn = new ImageButton[vect.size()];
        for (int i = 0;i<vect.size();i++) {
            Task One = vect.get(i);

            View itemview = _inflater.inflate(R.layout.day_jinbi,null,false);
            LinearLayout.LayoutParams Param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Param1.weight = 1;
            ImageButton imgBtn = itemview.findViewById(R.id.imageButton5);
            ButtonAction.Self.IntoImageButton(imgBtn);
            _WJIBtn[i] = imgBtn;
            ButtonClick(imgBtn);
            // The last reward button gets its own background; with one reward task, that is the
            // only button.
            if(i == vect.size()-1)
            {
                Resources res = getContext().getResources();
                imgBtn.setBackground(res.getDrawable(R.drawable.ic_lin_zp));
            }

            TextView _WjTxt = itemview.findViewById(R.id.textView4);
            _WjTxt.setText(One.TitleName);

            SpList.addView(itemview,Param1);
        }

    }

    /**
     * Picks the action by the tapped row's position, not by task Type: row 0 sends a message with
     * arg1 1 to MenuNavigation's handler and sets invitationFriend; row 1 opens
     * XiaoShuoWebActivity with XSUrl 0 and sets readNovel; row 2 calls InitSDK; any other row goes
     * to the inviter branch.
     */
    View.OnClickListener _GoAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(_GoYQ[0] == v) {
                Message msg = new Message();
                msg.arg1 = 1;
                MenuNavigation.Self._MenuThis.handler.sendMessage(msg);

                TaskOver.Self.invitationFriend = 1;
            }
            else if(_GoYQ[1] == v){

                Intent intent = new Intent();
                intent.setClass(_this,XiaoShuoWebActivity.class);
                intent.putExtra("XSUrl",0);
                _this.startActivity(intent);

                TaskOver.Self.readNovel = 1;
            }
            else if(_GoYQ[2] == v){
                SDKShow.Self.InitSDK(_this);
            }else{

                // Parent below 10, including 0, sets writeCode and opens YaoQinActivity; 10 or
                // more only shows a toast that an inviter is already filled in.
                if(UserCtrl.Self.GetUserInfo().Parent < 10)
                {
                    TaskOver.Self.writeCode = 1;
                    Intent intent = new Intent();
                    intent.setClass(_this,YaoQinActivity.class);
                    _this.startActivity(intent);
                }
                else{
                    Toast.makeText(_this, "已填写邀请人!", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Matches the tapped view against _JBClick to get its tile index, then opens tips_signin with
     * that day's Gold and Day passed as strings.
     */
    View.OnClickListener _GoldOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i =0;i<_JBClick.length;i++)
            {
                if(v == _JBClick[i])
                {
                    // Re-sorting keeps index i aligned with initDay's order even if the shared
                    // list was replaced or reordered since.
                    List<Day7> vec = UserCtrl.Self.GetDay();
                    vec.sort((Day7 e1, Day7 e2) -> e1.Day.compareTo(e2.Day));
                    Intent intent = new Intent();
                    intent.setClass(_viewRoot.getContext(),tips_signin.class);
                    Day7 info = vec.get(i);
                    intent.putExtra("Gold",String.valueOf(info.Gold));
                    intent.putExtra("Sday",String.valueOf(info.Day));
                    startActivity(intent);
                }
            }
        }
    };


}
