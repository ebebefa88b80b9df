/*
 * Lists the player's selectable tracks in a RecyclerView. Each row shows its title and, when
 * selected, a larger primary-colored label with a check icon. Rows come from lists passed to
 * submitList. A click only forwards the bound TrackInfo to the listener and the adapter never
 * changes selected itself, so the caller must submit a list with updated flags to move the
 * highlight, which the diff callback then treats as a content change and rebinds.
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
import com.belsaren.mango.tubeflim.databinding.ItemSubtitleTitleBinding;

import xyz.doikki.videoplayer.exo.TrackInfo;

public class TrackInfoAdapter extends ListAdapter<TrackInfo, RecyclerView.ViewHolder>{
    public interface OnTrackClickListener{
        void onClick(TrackInfo trackInfo);
    }

    public class TrackInfoViewHolder extends RecyclerView.ViewHolder {
        private ItemSubtitleTitleBinding mBinding;
        private Context mContext;

        public TrackInfoViewHolder(final ItemSubtitleTitleBinding binding, OnTrackClickListener listener) {
            super(binding.getRoot());
            mBinding = binding;
            mContext = mBinding.getRoot().getContext();

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the item currently bound to the holder rather than a position captured
                    // when the holder was created.
                    TrackInfo trackInfo = mBinding.getTrackInfo();
                    listener.onClick(trackInfo);
                }
            });
        }

        public void bind(TrackInfo trackInfo) {
            mBinding.setTrackInfo(trackInfo);

            if (trackInfo.selected) {
                mBinding.tvSubtitleTitle.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                mBinding.tvSubtitleTitle.setTextAppearance(mContext, R.style.subtitleTextBig);
                mBinding.ivCheckedIcon.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvSubtitleTitle.setTextColor(Color.WHITE);
                mBinding.tvSubtitleTitle.setTextAppearance(mContext, R.style.subtitleTextSmall);
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so selected and
                // unselected titles stay in the same place.
                mBinding.ivCheckedIcon.setVisibility(View.INVISIBLE);
            }
            // Applies the data binding at once instead of on the next frame, so a recycled row
            // never briefly shows its previous track.
            mBinding.executePendingBindings();
        }
    }

    /**
     * Handed to each holder when it is created, so the same listener serves every row.
     */
    private OnTrackClickListener mListener;

    public TrackInfoAdapter(OnTrackClickListener listener) {
        super(new TrackInfoDiffCallback());
        this.mListener = listener;
    }

    /**
     * Items are identified by groupIndex only. Tracks sharing a groupIndex count as the same item,
     * and a change to selected is detected as a content change.
     */
    public static class TrackInfoDiffCallback extends DiffUtil.ItemCallback<TrackInfo> {
        @Override
        public boolean areItemsTheSame(@NonNull TrackInfo oldItem, @NonNull TrackInfo newItem) {
            return oldItem.groupIndex == newItem.groupIndex;
        }

        @Override
        public boolean areContentsTheSame(@NonNull TrackInfo oldItem, @NonNull TrackInfo newItem) {
            return oldItem.groupIndex == newItem.groupIndex && oldItem.selected == newItem.selected;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new TrackInfoViewHolder(ItemSubtitleTitleBinding.inflate(layoutInflater, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrackInfo trackInfo = getItem(position);
        // Skips binding when getItem yields null or the holder is of another type.
        if (trackInfo != null && holder instanceof  TrackInfoViewHolder) {
            ((TrackInfoViewHolder) holder).bind(trackInfo);
        }
    }

}
