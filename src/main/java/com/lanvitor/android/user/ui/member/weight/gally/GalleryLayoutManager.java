/*
 * Extends LinearLayoutManager so that a RecyclerView acts as a centred gallery. attach wires the
 * view, a LinearSnapHelper and an idle-scroll listener, and records a position to centre;
 * onLayoutCompleted then scrolls that position to the middle once. After every completed layout
 * and every horizontal scroll, each child gets a fraction clamped to -1..1 for the transformer.
 * When scrolling stops, the snapped view becomes the selection, which is reported only when its
 * position changes. attach must be used because it sets recyclerView, which select and the
 * centring post both read.
 */
package com.lanvitor.android.user.ui.member.weight.gally;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery row: items snap to the centre, the centred one is the selected one, and the item
 * transformer styles each item by its distance from the centre.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    private RecyclerView recyclerView;
    private ItemTransformer transformer;
    private OnItemSelectedListener listener;
    /**
     * Last position reported to the listener; NO_POSITION means nothing has been reported yet,
     * which makes the next completed layout select.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Position still waiting to be centred; it is reset to NO_POSITION once the centring scroll is
     * posted, so centring happens once per attach.
     */
    private int pendingCentre = RecyclerView.NO_POSITION;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public interface ItemTransformer {
        /** fraction is -1 at one item's width left of the centre, 0 at the centre, 1 right of it. */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public GalleryLayoutManager(int orientation) {
        // Not reversed; only horizontal scrolling is overridden, so transformItems runs on scroll
        // only in a horizontal gallery.
        super(null, orientation, false);
    }

    /**
     * Lays the recycler view out with this manager, starting centred on the given position.
     */
    public void attach(RecyclerView view, int position) {
        recyclerView = view;
        view.setLayoutManager(this);
        snapHelper.attachToRecyclerView(view);
        // Reset so that the first layout after attaching reports a selection, even if the same
        // position was selected before.
        selectedPosition = RecyclerView.NO_POSITION;
        pendingCentre = position;
        // Brings the position into the first layout so that onLayoutCompleted can find its view
        // and centre it.
        scrollToPosition(position);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    select();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        transformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener selectedListener) {
        listener = selectedListener;
    }

    private void select() {
        View centre = snapHelper.findSnapView(this);
        if (centre == null) {
            return;
        }
        int position = getPosition(centre);
        // Skips the callback when a scroll ends on the item that is already selected.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onItemSelected(recyclerView, centre, position);
            }
        }
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Distance of the child's centre from the parent's centre, in child widths. With a
            // parent width of 1000 and a child 600 wide at left 500 and right 1100, the child's
            // centre is 800 and the fraction is (800-500)/600 = 0.5. Math.max(1, ...) avoids
            // dividing by a zero width, and the clamp keeps farther items at ±1.
            float fraction = (childCentre - centre) / Math.max(1, child.getWidth());
            transformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        View target = pendingCentre == RecyclerView.NO_POSITION ? null : findViewByPosition(pendingCentre);
        if (target != null) {
            int position = pendingCentre;
            pendingCentre = RecyclerView.NO_POSITION;
            // Left offset that centres the item: a parent width of 1000 and an item width of 600
            // give 200.
            int offset = (getWidth() - target.getWidth()) / 2;
            // The scroll is posted rather than run inside the layout pass, and the return skips
            // transforming and selecting, because the posted scroll lays out again and reaches
            // those steps then.
            recyclerView.post(() -> scrollToPositionWithOffset(position, offset));
            return;
        }
        transformItems();
        // Selects on the first layout that has children, so the starting item is reported without
        // waiting for a scroll.
        if (selectedPosition == RecyclerView.NO_POSITION && getChildCount() > 0) {
            select();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Re-styles the children after every horizontal scroll step, so scale and fade follow the
        // movement.
        transformItems();
        return scrolled;
    }
}
