/*
 * Opens for one adId passed in by start, loads its detail through CpaApi, and fills in the title,
 * reward and intro. The take button stays disabled until the detail arrives and reports whether
 * the ad is already taken. showTaken then sets both the button's label and whether it can be
 * tapped. Tapping sends takeCpaAd and feeds the outcome back into showTaken.
 */
package com.elririo.sdk.cpa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.elririo.sdk.Call;
import com.elririo.sdk.XQApiConfig;
import com.elririo.sdk.net.api.CpaApi;
import com.elririo.sdk.util.ResUtil;

import org.json.JSONObject;

/**
 * 任务详情: shows one ad and lets the user take it. A taken ad shows in the records (list 1).
 */
public class CpaAdDetailActivity extends Activity {

    private String adId;
    private TextView takeView;

    public static void start(Activity activity, String adId) {
        Intent intent = new Intent(activity, CpaAdDetailActivity.class);
        intent.putExtra("adId", adId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(this, "adwall_activity_cpa_ad_detail"));
        adId = getIntent().getStringExtra("adId");
        findViewById(ResUtil.getId(this, "adwall_back")).setOnClickListener(v -> finish());
        takeView = findViewById(ResUtil.getId(this, "adwall_detail_take"));
        //详情加载完之前不能领取
        takeView.setEnabled(false);
        takeView.setOnClickListener(v -> take());

        // If the detail request fails or returns a nonzero status, the take button stays disabled,
        // so nothing can be taken from a page that never loaded.
        CpaApi.getCpaDetail(adId).enqueue(new Call.Callback<JSONObject>() {
            @Override
            public void onResponse(Call call, JSONObject response) {
                // A missing status reads as -1, which counts as failure like any other nonzero
                // value.
                if (response.optInt("status", -1) != 0) {
                    Toast.makeText(CpaAdDetailActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject ad = response.optJSONObject("data");
                setText("adwall_detail_title", ad.optString("title"));
                setText("adwall_detail_reward", ad.optString("reward"));
                setText("adwall_detail_intro", ad.optString("intro"));
                showTaken(ad.optBoolean("taken"));
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Toast.makeText(CpaAdDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void take() {
        // The button is disabled at once, so a second tap cannot send another request while this
        // one is pending.
        takeView.setEnabled(false);
        CpaApi.takeCpaAd(adId).enqueue(new Call.Callback<JSONObject>() {
            @Override
            public void onResponse(Call call, JSONObject response) {
                boolean taken = response.optInt("status", -1) == 0;
                if (!taken || XQApiConfig.showTaskSubmitFinishToast) {
                    Toast.makeText(CpaAdDetailActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                }
                // After a failed take, showTaken(false) re-enables the button for another try; a
                // success leaves it disabled with the 已领取 label.
                showTaken(taken);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Toast.makeText(CpaAdDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                // Only a network failure needs this line; any reply, even a failed one, re-enables
                // the button through showTaken.
                takeView.setEnabled(true);
            }
        });
    }

    private void showTaken(boolean taken) {
        takeView.setText(taken ? "已领取" : "领取任务");
        takeView.setEnabled(!taken);
    }

    /**
     * Looks the view up by resource name through ResUtil on every call.
     */
    private void setText(String idName, String text) {
        ((TextView) findViewById(ResUtil.getId(this, idName))).setText(text);
    }
}
