/*
 * Adds one child per adapter item, rebuilding them whenever the data changes, and lays them edge
 * to edge as squares of the view's height. The view's own scroll position, kept between 0 and
 * mMaxX, moves the row sideways: a drag scrolls directly, and a fling runs the Scroller that
 * computeScroll follows. A tap is matched against the children's bounds and reported with the
 * child's index as the item position.
 */
package com.zalvono.uscc.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * An AdapterView that lays its adapter's views out left to right as squares of its own height,
 * scrolls sideways with a drag or a fling and reports a tap through performItemClick.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter mAdapter;
    public boolean mDataChanged;
    public Scroller mScroller;
    public GestureDetector mGesture;
    /**
     * Greatest scroll x, which is the content width beyond the view width, or 0 when all items
     * fit.
     */
    public int mMaxX;

    public DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last scroll step, positive when the finger moves left, so
                // adding it to the scroll position brings later items into view.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Scroller works in scroll positions, so the velocity is negated: a leftward fling
                // has negative velocity and scrolls toward mMaxX.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    // Hit rects are in content coordinates, so the scroll offset is added to the
                    // tap's x; the child index equals the adapter position because onLayout adds
                    // one child per item in order.
                    if (rect.contains((int) e.getX() + getScrollX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        // Every tap is a tap on an item: quick taps on two tiles are not a double tap.
        mGesture.setOnDoubleTapListener(null);
    }

    public int clamp(int x) {
        return Math.max(0, Math.min(x, mMaxX));
    }

    public void reset() {
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering first keeps the old adapter's changes from resetting this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        scrollTo(0, 0);
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mDataChanged) {
            // Children are rebuilt only after a data change, without a convertView, so ordinary
            // layouts keep the existing views.
            removeAllViewsInLayout();
            for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
                addViewInLayout(mAdapter.getView(i, null, this), -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
            }
            mDataChanged = false;
        }
        int size = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured and placed as a size x size square at x; with a height of
            // 100, items sit at 0, 100, 200 and so on.
            child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + size, size);
            x += size;
        }
        // Five items of 100 px in a 300 px wide view give mMaxX = 500 - 300 = 200; the scroll is
        // then clamped in case the content shrank.
        mMaxX = Math.max(0, x - (right - left));
        scrollTo(clamp(getScrollX()), 0);
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame takes the Scroller's next x and asks for another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(clamp(mScroller.getCurrX()), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's onDown returns true, so the down is accepted and the rest of the gesture
        // arrives here.
        return mGesture.onTouchEvent(event);
    }
}
