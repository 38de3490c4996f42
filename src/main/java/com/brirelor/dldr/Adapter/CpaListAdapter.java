/*
 * Feeds a RecyclerView with CPA tasks, one item_cpa_ad row each showing title, reward and intro.
 * setNewData swaps in a whole list and redraws it, and a tap on any row hands that row's item to
 * the listener set through setOnItemClickListener.
 */
package com.brirelor.dldr.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.dldr.R;
import com.brirelor.dldr.xqCpa.CpaAdItem;

import java.util.ArrayList;
import java.util.List;

//CPA任务列表
public class CpaListAdapter extends RecyclerView.Adapter<CpaListAdapter.ViewHolder> {
    private List<CpaAdItem> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    /**
     * Keeps the caller's list itself rather than a copy. notifyDataSetChanged rebinds every row
     * because no finer change is reported.
     */
    public void setNewData(List<CpaAdItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cpa_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CpaAdItem item = mData.get(position);
        holder.title.setText(item.getTitle());
        holder.reward.setText(item.getReward());
        holder.intro.setText(item.getIntro());
        // The item is captured at bind time, but mListener is read at click time, so a listener
        // set or cleared after binding still applies; with none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CpaAdItem item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView reward;
        TextView intro;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.cpa_title);
            reward = itemView.findViewById(R.id.cpa_reward);
            intro = itemView.findViewById(R.id.cpa_intro);
        }
    }
}
