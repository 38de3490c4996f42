/*
 * Shows CPA ads for the mode passed to start, paging through CpaApi.getCpaList with a
 * LoadMoreAdapter whose load-more listener is loadPage. page counts successful pages, so each
 * request asks for page + 1. The first page replaces the items and later pages append to them. The
 * size of each page decides whether the footer shows the end or waits for more, and any failure
 * puts the footer in its failed state. Tapping a row opens CpaAdDetailActivity for that row's
 * adId.
 */
package com.elririo.sdk.cpa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elririo.sdk.Call;
import com.elririo.sdk.adapter.LoadMoreAdapter;
import com.elririo.sdk.net.api.CpaApi;
import com.elririo.sdk.util.ResUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表 (mode 0) 或参与记录 (mode 1). Pages of PAGE_SIZE load as the list reaches its last row;
 * a short page ends the list, a failed one can be retried by tapping the footer.
 */
public class CpaAdListActivity extends Activity {

    private static final int PAGE_SIZE = 10;
    private int mode;
    /**
     * 已加载的页数
     */
    private int page;
    private CpaAdAdapter adapter;

    public static void start(Activity activity, int mode, String title) {
        Intent intent = new Intent(activity, CpaAdListActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtil.getLayoutId(this, "adwall_activity_cpa_ad_list"));
        // Without a mode extra the list falls back to 0, the task list.
        mode = getIntent().getIntExtra("mode", 0);
        ((TextView) findViewById(ResUtil.getId(this, "adwall_title"))).setText(getIntent().getStringExtra("title"));
        findViewById(ResUtil.getId(this, "adwall_back")).setOnClickListener(v -> finish());

        ListView listView = findViewById(ResUtil.getId(this, "adwall_list_view"));
        adapter = new CpaAdAdapter();
        adapter.setLoadMoreListener(this::loadPage);
        adapter.addFooterView(listView);
        listView.setAdapter(adapter);
        // Each row is a JSONObject taken straight from the reply's data, so the ad id is read from
        // its adId key.
        listView.setOnItemClickListener((parent, view, position, id) ->
                CpaAdDetailActivity.start(this, ((JSONObject) adapter.getItem(position)).optString("adId")));
        // The first request asks for page 1, since page starts at 0.
        loadPage();
    }

    private void loadPage() {
        // For example, after two full pages page is 2, so this call asks for page 3 with a size of
        // 10.
        CpaApi.getCpaList(mode, page + 1, PAGE_SIZE).enqueue(new Call.Callback<JSONObject>() {
            @Override
            public void onResponse(Call call, JSONObject response) {
                // A missing status reads as -1 and counts as failure.
                if (response.optInt("status", -1) != 0) {
                    Toast.makeText(CpaAdListActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    adapter.showLoadFail();
                    return;
                }
                JSONArray data = response.optJSONArray("data");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    items.add(data.optJSONObject(i));
                }
                // page is advanced only here, after a good reply, so a failed request leaves the
                // next attempt on the same page number.
                page++;
                if (page == 1) {
                    adapter.setItems(items);
                } else {
                    adapter.appendItems(items);
                }
                // A full page of 10 keeps loading possible, while 4 items marks the end; a last
                // page of exactly 10 therefore costs one more request, which comes back short.
                if (items.size() < PAGE_SIZE) {
                    adapter.showLoadEnd();
                } else {
                    adapter.resetLoadMore();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                adapter.showLoadFail();
            }
        });
    }

    private static class CpaAdAdapter extends LoadMoreAdapter<JSONObject, ItemHolder> {

        @Override
        protected ItemHolder onCreateViewHolder(int position, ViewGroup parent) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(ResUtil.getLayoutId(parent.getContext(), "adwall_item_cpa_ad"), parent, false));
        }

        @Override
        protected void onBindViewHolder(ItemHolder viewHolder, int position, JSONObject item) {
            // Missing keys show as empty text, because optString returns an empty string for them.
            viewHolder.title.setText(item.optString("title"));
            viewHolder.reward.setText(item.optString("reward"));
            viewHolder.intro.setText(item.optString("intro"));
        }
    }

    private static class ItemHolder extends LoadMoreAdapter.ViewHolder {

        TextView title;
        TextView reward;
        TextView intro;

        ItemHolder(View itemView) {
            super(itemView);
            // Views are looked up by resource name through ResUtil, using the row's own context.
            title = itemView.findViewById(ResUtil.getId(itemView.getContext(), "adwall_item_title"));
            reward = itemView.findViewById(ResUtil.getId(itemView.getContext(), "adwall_item_reward"));
            intro = itemView.findViewById(ResUtil.getId(itemView.getContext(), "adwall_item_intro"));
        }
    }
}
