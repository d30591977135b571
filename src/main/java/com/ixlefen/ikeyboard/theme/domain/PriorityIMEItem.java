package com.ixlefen.ikeyboard.theme.domain;

/**
 * A keyboard of the download list. Sorts by priority, highest first.
 */
public class PriorityIMEItem implements Comparable<PriorityIMEItem> {

    private int mPriority;
    private String mImeName;

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public String getImeName() {
        return mImeName;
    }

    public void setImeName(String imeName) {
        mImeName = imeName;
    }

    @Override
    public int compareTo(PriorityIMEItem another) {
        // The arguments are swapped so that higher priorities sort first. Integer.compare avoids
        // the overflow that subtraction could cause.
        return Integer.compare(another.mPriority, mPriority);
    }
}
