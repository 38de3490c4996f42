/*
 * Shows the user's balance and wires the home screen's buttons: one button opens the ti_xian
 * activity, and seven image buttons each pass a fixed index from 1 to 7 to SDKShow.ShowSDK.
 * onCreateView inflates the layout, stores the root view and host activity, and then attaches
 * every listener. onStart rereads rmb from UserCtrl.Self each time the fragment becomes visible.
 * Both initImageButton and onStart look views up through _ViewRoot, so they rely on onCreateView
 * having assigned it first.
 */
package com.brirelor.dldr.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirelor.dldr.R;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.Tool.SDKShow;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.ti_xian;

public class HomeFragment extends Fragment {

    /**
     * Root of the inflated fragment_home layout; every findViewById in this class goes through it.
     */
    private View _ViewRoot;
    /**
     * Host activity captured at creation; the bqtx listener uses it both as the Intent's context
     * and to start ti_xian.
     */
    private Activity _this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _ViewRoot = inflater.inflate(R.layout.fragment_home, container, false);
        _this = getActivity();
        // Called after _ViewRoot is assigned, because initImageButton finds each button through
        // it.
        initImageButton();
        return _ViewRoot;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done on every start rather than once at creation, so a balance changed in UserCtrl while
        // another screen was in front is shown when the user returns.
        TextView t = _ViewRoot.findViewById(R.id.textView2);
        t.setText(String.valueOf(UserCtrl.Self.GetUserInfo().rmb));
    }

    void initImageButton(){
        // Held in a local so the seven anonymous listeners below can capture it.
        Activity activity = getActivity();
        Button b = _ViewRoot.findViewById(R.id.bqtx);
        // Each button goes through ButtonAction before its listener is attached; every image
        // button below follows the same pattern.
        ButtonAction.Self.IntoButton(b);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(_this, ti_xian.class);
                _this.startActivity(intent);
            }
        });

        // ib is reassigned for sw1 through sw7, but each listener holds its own literal index, so
        // reassigning ib does not change listeners already attached.
        ImageButton ib = _ViewRoot.findViewById(R.id.sw1);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKShow.ShowSDK(1, activity);
            }
        });

        ib = _ViewRoot.findViewById(R.id.sw2);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKShow.ShowSDK(2, activity);
            }
        });

        ib = _ViewRoot.findViewById(R.id.sw3);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKShow.ShowSDK(3, activity);
            }
        });

        ib = _ViewRoot.findViewById(R.id.sw4);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKShow.ShowSDK(4, activity);
            }
        });

        ib = _ViewRoot.findViewById(R.id.sw5);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKShow.ShowSDK(5, activity);
            }
        });

        ib = _ViewRoot.findViewById(R.id.sw6);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKShow.ShowSDK(6, activity);
            }
        });

        ib = _ViewRoot.findViewById(R.id.sw7);
        ButtonAction.Self.IntoImageButton(ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKShow.ShowSDK(7, activity);
            }
        });
    }
}
