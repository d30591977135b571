package com.ixlefen.ikeyboard.theme.view.hlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows every view of its adapter in one horizontally scrolling row.
 */
public class HListView extends HorizontalScrollView {

    private final LinearLayout mRow;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes a single child, so every item goes into this row.
        addView(mRow);
    }

    public void setAdapter(ListAdapter adapter) {
        // Rebuilds the row from scratch, and later changes to the adapter's data are not observed.
        mRow.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No views are recycled: every item is built up front with no convertView.
            mRow.addView(adapter.getView(i, null, mRow));
        }
    }
}
