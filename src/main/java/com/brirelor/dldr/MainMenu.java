/*
 * Hosts four tab views, each of which swaps a new fragment into nav_host and marks itself
 * selected. On create the screen registers itself with MenuNavigation and starts LoginInit, which
 * fills UserCtrl as replies come back. The handler lets other code switch tabs by message.
 */
package com.brirelor.dldr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brirelor.dldr.Tool.InitNetMessage;
import com.brirelor.dldr.Tool.MenuNavigation;
import com.brirelor.dldr.ui.dashboard.DashboardFragment;
import com.brirelor.dldr.ui.home.HomeFragment;
import com.brirelor.dldr.ui.mydetailed.MyDetailedFragment;
import com.brirelor.dldr.ui.notifications.NotificationsFragment;

/**
 * Main screen: four tabs (home, tasks, share, my). A tab's fragment is created each time the tab is
 * shown, so it reads the latest UserCtrl data.
 */
public class MainMenu extends AppCompatActivity {

    private View[] _Tabs;

    /**
     * arg1 == 1 switches to the share tab.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                ShowTab(2);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_menu);

        // Registered before LoginInit runs and before any tab fragment exists, so fragments can
        // reach handler through MenuNavigation. LoginInit's replies arrive later on the main
        // thread, so the first tab may show before the config, team or task data are in UserCtrl.
        MenuNavigation.Self._MenuThis = this;
        //登录后拉取配置、队友、任务状态
        InitNetMessage.Self.LoginInit();

        _Tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_dashboard),
                findViewById(R.id.tab_notifications), findViewById(R.id.tab_my)};
        for (int i = 0; i < _Tabs.length; i++) {
            final int index = i;
            // The index is copied into a final local because the loop variable cannot be captured,
            // and this gives each lambda its own tab number.
            _Tabs[i].setOnClickListener(v -> ShowTab(index));
        }
        ShowTab(0);
    }

    void ShowTab(int index) {
        Fragment f;
        // Indexes 1 to 3 pick dashboard, share and my; any other value, including 0, shows home.
        switch (index) {
            case 1:
                f = new DashboardFragment();
                break;
            case 2:
                f = new NotificationsFragment();
                break;
            case 3:
                f = new MyDetailedFragment();
                break;
            default:
                f = new HomeFragment();
        }
        // replace drops the previous tab's fragment, so nothing kept inside a fragment survives
        // switching tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, f).commit();
        for (int i = 0; i < _Tabs.length; i++) {
            _Tabs[i].setSelected(i == index);
        }
    }
}
