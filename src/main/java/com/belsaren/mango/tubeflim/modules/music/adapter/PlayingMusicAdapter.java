/*
 * Fills each list row from a Music item, inflating the layout passed at construction only when the
 * list has no row to reuse, so that layout must hold the three ids looked up in getView. The
 * listener is read when the button is tapped, not when the row is bound, so it may be set or
 * replaced after the list is shown; with none set, taps do nothing.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.common.music.Music;

import java.util.List;

/**
 * Rows of the playing-list dialog: title, artist and a delete button that reports the row's
 * position to the listener. The caller removes the entry and notifies the adapter.
 */
public class PlayingMusicAdapter extends ArrayAdapter<Music> {

    public interface onDeleteButtonListener {
        void onClick(int position);
    }

    private final int mResource;
    private onDeleteButtonListener mOnDeleteButtonListener;

    public PlayingMusicAdapter(Context context, int resource, List<Music> objects) {
        super(context, resource, objects);
        mResource = resource;
    }

    public void setOnDeleteButtonListener(onDeleteButtonListener listener) {
        mOnDeleteButtonListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        Music item = getItem(position);
        TextView title = view.findViewById(R.id.tv_playing_title);
        TextView artist = view.findViewById(R.id.tv_playing_artist);
        ImageView delete = view.findViewById(R.id.iv_playing_delete);
        title.setText(item.title);
        artist.setText(item.artist);
        // A fresh listener is attached at every bind, so a reused row reports the position it was
        // last bound at; that position goes stale if the list changes without the adapter being
        // notified.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteButtonListener != null) {
                    mOnDeleteButtonListener.onClick(position);
                }
            }
        });
        return view;
    }
}
