/*
 * Builds a screen from two sub-layouts added to `mainliner`. The first shows the user's total
 * profit and the combined size of both member lists, and opens FriendsActivity when its row is
 * tapped. The second shows a share link and copies it to the clipboard when its title is tapped.
 * UserCtrl.Self and ToolsMgr.Self are read only while the view is created, so the text stays the
 * same until the view is rebuilt.
 */
package com.brirelor.dldr.ui.notifications;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brirelor.dldr.FriendsActivity;
import com.brirelor.dldr.R;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.ToolsMgr;
import com.brirelor.dldr.Tool.User.UserCtrl;

public class NotificationsFragment extends Fragment {

    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Kept in a field because the click listeners below need an Activity to start
        // FriendsActivity, get the clipboard and show the toast.
        activity = getActivity();

        LinearLayout mainliner = root.findViewById(R.id.mainliner);
        // Inflated with a null parent, so layout_ attributes on the sub-layout's root are ignored
        // and addView gives it default LinearLayout parameters.
        View td = inflater.inflate(R.layout.td_kongbai,null);
        mainliner.addView(td);
        View fenxiang = inflater.inflate(R.layout.fenxiang_kongbai,null);
        mainliner.addView(fenxiang);

        TitleView(td);
        downView(fenxiang);

        return root;
    }
    void TitleView(View title){
        LinearLayout linearfriendsinfo = title.findViewById(R.id.linearfriendsinfo);
        linearfriendsinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setClass(activity, FriendsActivity.class);
                startActivity(intent);
            }
        });
        TextView yue = title.findViewById(R.id.textView43);
        yue.setText(String.valueOf(UserCtrl.Self.GetUserInfo().allProfit));
        TextView canjiarenshu = title.findViewById(R.id.textView41);
        // Sums both member lists, e.g. 3 from GetFirstMember plus 2 from GetSecondMember shows 5.
        canjiarenshu.setText(String.valueOf(UserCtrl.Self.GetFirstMember().size() + UserCtrl.Self.GetSecondMember().size()));
    }

    void downView(View root){
        View titleview = root.findViewById(R.id.textView14);
        ButtonAction.Self.IntoViewAlpha(titleview);
        TextView fuzhidizi = root.findViewById(R.id.textView13);
        // The payload is the second '-'-separated field of the token, then '-', then the stored IP
        // value, e.g. token a-b-c with IP value h gives b-h.
        String shareData = UserCtrl.Self.GetUserInfo().token.split("-")[1] + "-" + ToolsMgr.Self._Ip;
        // getBytes() uses the platform default charset before encoding. The Base64 text is kept on
        // one line and escaped for the query, so the server reads it back unchanged.
        String toB64 = Base64.encodeToString(shareData.getBytes(), Base64.NO_WRAP);
        String xiazai = "https://share.example:8082/download?data=" + Uri.encode(toB64);
        fuzhidizi.setText(xiazai);
        // The link is built once above, and the listener copies that same string, so the copied
        // text matches the text shown.
        titleview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ClipboardManager cm = (ClipboardManager)activity.getSystemService(activity.CLIPBOARD_SERVICE);

                ClipData mClipData = ClipData.newPlainText("Label", xiazai);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(activity,"已复制," + "去分享给朋友吧!",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
