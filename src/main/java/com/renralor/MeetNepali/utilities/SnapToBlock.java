package com.renralor.MeetNepali.utilities;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list one block (item) per fling and reports the position it settles on.
 */
public class SnapToBlock extends PagerSnapHelper {
    private SnapBlockCallback snapBlockCallback;

    public SnapToBlock(int maxFlingBlocks) {
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                View snapView = findSnapView(rv.getLayoutManager());
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapBlockCallback != null && snapView != null) {
                    int position = rv.getChildAdapterPosition(snapView);
                    snapBlockCallback.onBlockSnap(position);
                    snapBlockCallback.onBlockSnapped(position);
                }
            }
        });
    }

    public void setSnapBlockCallback(SnapBlockCallback callback) {
        snapBlockCallback = callback;
    }

    public interface SnapBlockCallback {
        void onBlockSnap(int snapPosition);

        void onBlockSnapped(int snapPosition);
    }
}
