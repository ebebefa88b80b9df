/*
 * Shows the playback speed choices as a RecyclerView list and marks the selected one with a larger
 * primary-colored label. Rows come from the list handed to submitList, while the constructor keeps
 * a separate copy of the speeds in mSpeedInfoList. A row click first hands the bound SpeedInfo to
 * the listener and then sets selected on each entry of mSpeedInfoList whose speedName matches.
 * Nothing here rebinds rows, so the highlight changes on screen only when rows are bound again.
 */
package com.belsaren.mango.tubeflim.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.databinding.ItemSpeedBinding;
import com.belsaren.mango.tubeflim.player.bean.SpeedInfo;

import java.util.ArrayList;
import java.util.List;

public class SpeedInfoAdapter extends ListAdapter<SpeedInfo, RecyclerView.ViewHolder> {

    public interface OnSpeedClickListener {
        void onClick(SpeedInfo speedInfo);
    }

    public class SpeedInfoViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private ItemSpeedBinding mBinding;

        public SpeedInfoViewHolder(final ItemSpeedBinding binding, OnSpeedClickListener listener) {
            super(binding.getRoot());
            mBinding = binding;
            mContext = mBinding.getRoot().getContext();

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item currently bound to this holder, so the click follows whatever
                    // row the holder was recycled into.
                    SpeedInfo speedInfo = mBinding.getSpeedInfo();
                    listener.onClick(speedInfo);

                    // Runs after the listener, which therefore still sees the previous selection.
                    // Matching is by name, so with two entries named the same both end up
                    // selected.
                    for (SpeedInfo info : mSpeedInfoList) {
                        info.selected = info.speedName.equals(speedInfo.speedName);
                    }
                }
            });
        }

        public void bind(SpeedInfo speedInfo) {
            mBinding.setSpeedInfo(speedInfo);

            if (speedInfo.selected) {
                mBinding.tvSpeed.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                mBinding.tvSpeed.setTextAppearance(mContext, R.style.subtitleTextBig);
            } else {
                mBinding.tvSpeed.setTextColor(Color.WHITE);
                mBinding.tvSpeed.setTextAppearance(mContext, R.style.subtitleTextSmall);
            }
            // Applies the data binding at once rather than on the next frame, so a recycled row
            // does not briefly show its previous speed.
            mBinding.executePendingBindings();
        }
    }

    /**
     * The entries are copied into mSpeedInfoList, so later adds or removes on the caller's list do
     * not reach it, though the SpeedInfo objects are shared. Nothing is submitted to the
     * ListAdapter here, so no rows show until submitList is called.
     */
    public SpeedInfoAdapter(List<SpeedInfo> speedInfoList, OnSpeedClickListener listener) {
        super(new SpeedInfoDiffCallback());
        this.mListener = listener;
        this.mSpeedInfoList.clear();
        mSpeedInfoList.addAll(speedInfoList);
    }

    private OnSpeedClickListener mListener;
    private List<SpeedInfo> mSpeedInfoList = new ArrayList<>();

    /**
     * Returns the internal list itself, whose selected flags reflect the last click.
     */
    public List<SpeedInfo> getSpeedInfoList() {
        return mSpeedInfoList;
    }

    /**
     * Both checks compare speedName only, so a submitted list that differs from the current one
     * only in selected or speedValue yields no change and those rows are not rebound.
     */
    public static class SpeedInfoDiffCallback extends DiffUtil.ItemCallback<SpeedInfo> {
        @Override
        public boolean areItemsTheSame(@NonNull SpeedInfo oldItem, @NonNull SpeedInfo newItem) {
            return oldItem.speedName.equals(newItem.speedName);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SpeedInfo oldItem, @NonNull SpeedInfo newItem) {
            return oldItem.speedName.equals(newItem.speedName);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new SpeedInfoViewHolder(ItemSpeedBinding.inflate(layoutInflater, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpeedInfo speedInfo = getItem(position);
        if (speedInfo != null && holder instanceof  SpeedInfoViewHolder) {
            ((SpeedInfoViewHolder) holder).bind(speedInfo);
        }
    }

}
