package com.ixlefen.ikeyboard.theme.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The menu popup's row of items. Each item expands out in turn when the popup opens, and a click
 * on an item closes the popup after its action.
 */
public class BeadsLayout extends LinearLayout {

    private static final long ITEM_DURATION_MS = 150;

    private PopupWindow mPopupWindow;

    public BeadsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    /**
     * The id must belong to a view inside this layout.
     */
    public void registItemOnclickListener(int id, final View.OnClickListener listener) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action runs before the popup is dismissed.
                listener.onClick(view);
                // With no popup set, or one already closed, a click only runs the action.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    public void startExpandAnimator() {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(item,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
            animator.setDuration(ITEM_DURATION_MS);
            // Item i starts after i item durations. With 4 items the last one starts at 450 ms and
            // all finish by 600 ms.
            animator.setStartDelay(i * ITEM_DURATION_MS);
            animator.start();
        }
    }
}
