/*
 * Shows a full-screen list of CPA ads from the elririo SDK, with a back button and a link that
 * opens cap_receiveActivity. onCreate sets up the window before setContentView and stores the
 * activity in _this for the anonymous listeners. InitView then wires the two buttons, and
 * InitAdapter builds the RecyclerView and fires a single fetch. The Gson-parsed reply either
 * replaces the adapter's data or raises a toast, and tapping a row opens the SDK's detail screen
 * for that item's ad id.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brirelor.dldr.Adapter.CpaListAdapter;
import com.brirelor.dldr.Tool.ButtonAction;
import com.brirelor.dldr.xqCpa.CpaAdItem;
import com.brirelor.dldr.xqCpa.CpaAdItemResponse;
import com.elririo.sdk.Call;
import com.elririo.sdk.XQApiFactory;

import java.util.List;

import org.json.JSONObject;

//CPA列表
public class cpa_list extends Activity {
    /**
     * Holds this activity so the click listeners can build and start an Intent without writing
     * cpa_list.this.
     */
    Activity _this;
    private CpaListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_cpa_list);
        _this = this;
        InitView();
        InitAdapter();
    }

    void InitView(){
        View view= findViewById(R.id.Fanhui);
        ButtonAction.Self.IntoViewAlpha(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpa_list.this.finish();
            }
        });
        // textView68 leads to cap_receiveActivity, which lists ads from the same SDK call made
        // with 1 instead of 0 as the first argument.
        View lj = findViewById(R.id.textView68);
        ButtonAction.Self.IntoView(lj);
        lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(_this, cap_receiveActivity.class);
                _this.startActivity(intent);
            }
        });
    }

    private void InitAdapter(){
        mAdapter = new CpaListAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((CpaAdItem item) -> {
            XQApiFactory.getInstance().startCpaAdDetailActivity(this, item.getAdId());
        });

        // Fetching after setAdapter matters because the callback calls mAdapter.setNewData.
        ShowSdk();
    }

    private void ShowSdk(){
        Integer pageIndex = 1;
        // Only page 1 of 50 items is requested; nothing in this class asks for later pages.
        XQApiFactory.getInstance().getCpaList(0,pageIndex,50).enqueue(new Call.Callback<JSONObject>(){
            @Override
            public void onResponse(Call call, JSONObject response) {
                CpaAdItemResponse cpaAdItemResponse = new Gson().fromJson(response.toString(),CpaAdItemResponse.class);
                // A null parse result gives no feedback. Status 0 with at least one item replaces
                // the list, status 0 with no items toasts that the list is empty, and other
                // statuses toast the server msg.
                if (cpaAdItemResponse != null){
                    if(cpaAdItemResponse.getStatus() == 0){
                        List<CpaAdItem> mData = cpaAdItemResponse.getData();
                        if(mData != null && mData.size() > 0) {
                            mAdapter.setNewData(mData);
                        } else {
                            Toast.makeText(cpa_list.this, "列表数据空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(cpa_list.this, cpaAdItemResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Toast.makeText(cpa_list.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
