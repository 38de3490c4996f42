/*
 * Shows a full-screen list of CPA ads fetched once from the elririo SDK, with a back button that
 * closes the screen. onCreate removes the title bar and goes full screen before setContentView,
 * then InitAdapter builds the RecyclerView and starts the fetch, and initView wires the back
 * button. The fetch callback parses the JSON reply with Gson into CpaAdItemResponse and either
 * fills the shared adapter or shows a toast. Tapping a row hands that item's ad id to the SDK's
 * detail screen.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brirelor.dldr.Adapter.CpaListAdapter;
import com.brirelor.dldr.xqCpa.CpaAdItem;
import com.brirelor.dldr.xqCpa.CpaAdItemResponse;
import com.elririo.sdk.Call;
import com.elririo.sdk.XQApiFactory;

import java.util.List;

import org.json.JSONObject;

//CPA列表
public class cap_receiveActivity extends Activity {
    private CpaListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_cap_receive);
        InitAdapter();
        initView();
    }

    void initView(){
        findViewById(R.id.fhxiangxi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               cap_receiveActivity.this.finish();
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

        // The fetch starts only after mAdapter is created and attached, because the callback
        // writes into it.
        ShowSdk();
    }
    private void ShowSdk(){
        Integer pageIndex = 1;
        // Asks for page 1 with 50 items; the first argument is 1 here, while cpa_list passes 0 in
        // the same slot.
        XQApiFactory.getInstance().getCpaList(pageIndex,pageIndex,50).enqueue(new Call.Callback<JSONObject>(){
            @Override
            public void onResponse(Call call, JSONObject response) {
                CpaAdItemResponse cpaAdItemResponse = new Gson().fromJson(response.toString(),CpaAdItemResponse.class);
                // A null parse result shows nothing. Status 0 fills the list or reports an empty
                // list, and any other status shows the server's msg text.
                if (cpaAdItemResponse != null){
                    if(cpaAdItemResponse.getStatus() == 0){
                        List<CpaAdItem> mData = cpaAdItemResponse.getData();
                        if(mData != null && mData.size() > 0) {
                            mAdapter.setNewData(mData);
                        } else {
                            Toast.makeText(cap_receiveActivity.this, "列表数据空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(cap_receiveActivity.this, cpaAdItemResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Toast.makeText(cap_receiveActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
