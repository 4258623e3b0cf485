/*
 * Adds to PagerSnapHelper, which does the snapping, a scroll listener that reports the snapped
 * child's adapter position to the callback once the list stops. attachToRecyclerView keeps that
 * listener on one list at a time.
 */
package com.renralor.MeetNepali.utilities;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list one block (item) per fling and reports the position it settles on.
 */
public class SnapToBlock extends PagerSnapHelper {
    private SnapBlockCallback snapBlockCallback;

    private RecyclerView attached;
    private final RecyclerView.OnScrollListener snapListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            View snapView = findSnapView(rv.getLayoutManager());
            // Only an idle list with a callback set and a snap view found reports, and both
            // callbacks get the same position.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapBlockCallback != null && snapView != null) {
                // If the child is not bound to an adapter position, getChildAdapterPosition
                // returns RecyclerView.NO_POSITION (-1), and that value is passed on as is.
                int position = rv.getChildAdapterPosition(snapView);
                snapBlockCallback.onBlockSnap(position);
                snapBlockCallback.onBlockSnapped(position);
            }
        }
    };

    public SnapToBlock(int maxFlingBlocks) {
    }

    /** Attaches to the list, replacing the fling and scroll listeners of a SnapToBlock attached there before. */
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.OnFlingListener earlier = recyclerView == null ? null : recyclerView.getOnFlingListener();
        // A list holds one fling listener, and PagerSnapHelper throws if one is already set, so an
        // earlier SnapToBlock is detached first.
        if (earlier instanceof SnapToBlock && earlier != this) ((SnapToBlock) earlier).attachToRecyclerView(null);
        // Dropping the listener from the previous list stops it reporting snaps there.
        if (attached != null) attached.removeOnScrollListener(snapListener);
        super.attachToRecyclerView(recyclerView);
        attached = recyclerView;
        if (recyclerView != null) recyclerView.addOnScrollListener(snapListener);
    }

    public void setSnapBlockCallback(SnapBlockCallback callback) {
        snapBlockCallback = callback;
    }

    public interface SnapBlockCallback {
        void onBlockSnap(int snapPosition);

        void onBlockSnapped(int snapPosition);
    }
}
