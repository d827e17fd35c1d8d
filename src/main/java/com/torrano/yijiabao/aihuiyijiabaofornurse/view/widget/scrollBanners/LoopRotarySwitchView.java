package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A carousel: the layout's children stand on a ring of radius r seen from the front, the front
 * one in full and the others smaller behind it. Dragging sideways turns the ring; on release it
 * settles with the nearest child in front, and tapping a child turns the ring to it. Whenever a
 * turn brings another child to the front, the listener is told its position and view.
 */
public class LoopRotarySwitchView extends RelativeLayout {

    public enum AutoScrollDirection {
        left, right
    }

    private static final long AUTO_ROTATION_DELAY = 3000;

    private int r;
    private AutoScrollDirection autoScrollDirection = AutoScrollDirection.left;
    private OnItemSelectedListener onItemSelectedListener;

    /** Turn of the ring in degrees; child i is in front when angle == -i * 360 / count. */
    private float angle;
    private int selectItem;
    private float downX;
    private float lastX;
    private ValueAnimator animator;

    private final Runnable autoRotationTask = new Runnable() {
        @Override
        public void run() {
            int step = autoScrollDirection == AutoScrollDirection.left ? 1 : -1;
            rotateTo(selectItem + step);
            postDelayed(this, AUTO_ROTATION_DELAY);
        }
    };

    public LoopRotarySwitchView(Context context) {
        this(context, null);
    }

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRotarySwitchView setR(int r) {
        this.r = r;
        placeChildren();
        return this;
    }

    public LoopRotarySwitchView setAutoRotation(boolean autoRotation) {
        removeCallbacks(autoRotationTask);
        if (autoRotation) {
            postDelayed(autoRotationTask, AUTO_ROTATION_DELAY);
        }
        return this;
    }

    public LoopRotarySwitchView setAutoScrollDirection(AutoScrollDirection direction) {
        this.autoScrollDirection = direction;
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int right, int b) {
        super.onLayout(changed, l, t, right, b);
        placeChildren();
    }

    private float itemAngle() {
        return 360f / Math.max(getChildCount(), 1);
    }

    /** Moves each child to its place on the ring for the current angle. */
    private void placeChildren() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double radians = Math.toRadians(angle + i * itemAngle());
            float depth = (float) ((1 + Math.cos(radians)) / 2);
            child.setTranslationX((float) (r * Math.sin(radians)));
            child.setScaleX(0.6f + 0.4f * depth);
            child.setScaleY(0.6f + 0.4f * depth);
            child.setAlpha(0.4f + 0.6f * depth);
            child.setTranslationZ(depth);
        }
    }

    /** Turns the ring until child `item` (any integer, taken round the ring) is in front. */
    private void rotateTo(int item) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        final int position = ((item % count) + count) % count;
        float target = -item * itemAngle();
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(angle, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                placeChildren();
            }
        });
        animator.start();
        if (position != selectItem) {
            selectItem = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.selected(position, getChildAt(position));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (r > 0) {
                    angle += (float) Math.toDegrees((event.getX() - lastX) / r);
                    placeChildren();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < getResources().getDisplayMetrics().density * 8) {
                    rotateTo(tappedItem(event.getX()));
                } else {
                    rotateTo(Math.round(-angle / itemAngle()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The child in front that lies under x (or the selected one), as the nearest turn to it. */
    private int tappedItem(float x) {
        int item = selectItem;
        float front = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            if (x >= left && x <= left + child.getWidth() && child.getTranslationZ() > front) {
                front = child.getTranslationZ();
                item = i;
            }
        }
        int count = getChildCount();
        int turn = Math.round(-angle / itemAngle());
        int ahead = ((item - turn) % count + count) % count;
        return turn + (ahead > count / 2 ? ahead - count : ahead);
    }
}
