/*
 * A plain RecyclerView adapter that shows the title and content of each Music in a list it holds
 * by reference, so changes to that list appear once the caller notifies the adapter. Each row
 * inflates the bottom music info layout into the parent without attaching it, and the holder's
 * bind fills it.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.common.music.Music;

import java.util.List;

public class MusicVpBottomAdapter extends RecyclerView.Adapter<MusicVpBottomAdapter.MusicViewViewHolder> {

    private List<Music> mPlayMusicList;

    public MusicVpBottomAdapter(List<Music> list) {
        this.mPlayMusicList = list;
    }

    @Override
    public MusicViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_music_info, parent, false);
        return new MusicViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicViewViewHolder holder, int position) {
        holder.bind(mPlayMusicList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPlayMusicList.size();
    }

    /**
     * Looks up the two text views once per holder, using the layout's ids that end in _vp.
     */
    class MusicViewViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;
        private TextView mTvContent;

        public MusicViewViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_music_info_title_vp);
            mTvContent = itemView.findViewById(R.id.tv_music_info_content_vp);
        }

        public void bind(Music music) {
            // A null entry leaves the row showing whatever an earlier bind put there.
            if (music == null) {
                return;
            }

            mTvTitle.setText(music.title);
            mTvContent.setText(music.content);
        }
    }
}
