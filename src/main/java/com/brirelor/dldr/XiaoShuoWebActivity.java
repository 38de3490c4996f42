/*
 * Shows a web page in a full-screen WebView, chosen by the integer extra XSUrl: 0 or a missing
 * extra picks the first address, 1 picks the second. Links clicked inside the page load in the
 * same WebView. The back view closes the screen.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirelor.dldr.Tool.ButtonAction;

public class XiaoShuoWebActivity extends Activity {
    Activity _this;

    String Url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_xiao_shuo_web);

        _this = this;

        // getIntExtra returns 0 when XSUrl is absent, so a missing extra loads the first address.
        // Any value other than 0 or 1 leaves Url as it was initialised.
        int index = getIntent().getIntExtra("XSUrl",0);
        if(index == 0){
            Url = "http://novel.example/s/entry0";
        }
        else if(index == 1){
            Url = "http://novel.example/s/entry1";
        }

        initView();
    }

    void initView(){
        View view = this.findViewById(R.id.fanhui);
        ButtonAction.Self.IntoViewAlpha(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XiaoShuoWebActivity.this.finish();
            }
        });

        WebView wv = this.findViewById(R.id.webV);
        // JavaScript and pop-up windows are enabled for the loaded pages.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        wv.getSettings().setDomStorageEnabled(true);

        wv.getSettings().setDatabaseEnabled(true);

        // This setting lets an https page load http sub-resources.
        wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Together with overview mode, the page is laid out at its declared viewport width and
        // then zoomed out to fit the screen.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);

        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //设置页面的显示进度
                _this.setProgress(newProgress * 100);
            }
        });

        wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // The URL is loaded only after both clients are set, so the first navigation already uses
        // them.
        wv.loadUrl(Url);
    }
}
