package com.valbevan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout around a scrolling content view (its first child). A drag down while the
 * content is at its top calls the header listener, a drag up while it is at its end calls the
 * footer listener, each when the finger is lifted. Further drags are ignored until the matching
 * onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
    private static final int NONE = 0, HEADER = 1, FOOTER = 2;

    private final int touchSlop;
    private float downY;
    private int dragMode = NONE;
    private boolean headerRefreshing, footerRefreshing;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragMode = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragMode = modeFor(ev.getY() - downY);
        }
        return dragMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    dragMode = modeFor(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragMode == HEADER && onHeaderRefreshListener != null) {
                    headerRefreshing = true;
                    onHeaderRefreshListener.onHeaderRefresh(this);
                } else if (dragMode == FOOTER && onFooterRefreshListener != null) {
                    footerRefreshing = true;
                    onFooterRefreshListener.onFooterRefresh(this);
                }
                dragMode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** HEADER for a drag down with the content at its top, FOOTER for a drag up at its end. */
    private int modeFor(float dy) {
        View content = getChildAt(0);
        if (content == null || headerRefreshing || footerRefreshing) {
            return NONE;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return HEADER;
        }
        if (dy < -touchSlop && !content.canScrollVertically(1)) {
            return FOOTER;
        }
        return NONE;
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
