/*
 * A builder from on(view) collects the press colour, alpha, corners, fade and placement, and
 * create() turns them into a state-list drawable on a new wrapper, swaps the wrapper into the
 * child's slot in its parent and adds the child inside it.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a view to give it a press effect: while the view (or the layout) is pressed, the ripple
 * colour is drawn over it at the ripple alpha, with the given rounded corners, fading out over the
 * ripple duration. The wrapper takes the view's place and layout params in its parent.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context) {
        super(context);
        // Lets the wrapper's drawable state take in the child's states, so pressing the child also
        // puts the wrapper in the pressed state its drawable reacts to.
        setAddStatesFromChildren(true);
    }

    public static RippleBuilder on(View view) {
        return new RippleBuilder(view);
    }

    public static class RippleBuilder {
        private final View child;
        private float alpha = 0.2f;
        private boolean hover = true;
        private boolean overlay = true;
        /**
         * Exit fade in milliseconds.
         */
        private int duration = 150;
        private int roundedCorners;
        private int colorRes = android.R.color.black;

        private RippleBuilder(View child) {
            this.child = child;
        }

        public RippleBuilder rippleAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public RippleBuilder rippleHover(boolean hover) {
            this.hover = hover;
            return this;
        }

        public RippleBuilder rippleOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public RippleBuilder rippleDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public RippleBuilder rippleRoundedCorners(int radius) {
            this.roundedCorners = radius;
            return this;
        }

        /**
         * @param colorRes a colour resource id
         */
        public RippleBuilder rippleColor(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public MaterialRippleLayout create() {
            Context context = child.getContext();
            MaterialRippleLayout layout = new MaterialRippleLayout(context);

            GradientDrawable press = new GradientDrawable();
            // colorRes must name a colour resource; getColor looks it up and throws if no such
            // resource exists.
            press.setColor(context.getResources().getColor(colorRes));
            press.setCornerRadius(roundedCorners);
            // Converts the 0 to 1 alpha to 0 to 255 by truncation: the default 0.2 gives 51.
            press.setAlpha((int) (alpha * 255));
            StateListDrawable effect = new StateListDrawable();
            // With hover off only the empty state below is added, so the drawable stays
            // transparent even when pressed.
            if (hover) {
                effect.addState(new int[]{android.R.attr.state_pressed}, press);
            }
            // The empty state set matches every state, and StateListDrawable takes the first
            // match, so this catch-all must come after the pressed state.
            effect.addState(new int[]{}, new ColorDrawable(0));
            effect.setExitFadeDuration(duration);
            if (overlay) {
                layout.setForeground(effect);
            } else {
                layout.setBackground(effect);
            }

            // Params are read before the child is removed, so the wrapper can take them over at
            // the child's index and keep its place and size.
            ViewGroup.LayoutParams params = child.getLayoutParams();
            ViewGroup parent = (ViewGroup) child.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(child);
                parent.removeView(child);
                parent.addView(layout, index, params);
            } else if (params != null) {
                layout.setLayoutParams(params);
            }
            // The child then fills the wrapper, so its earlier params no longer govern its size.
            layout.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return layout;
        }
    }
}
