/*
 * Linear layout manager that keeps the caller's orientation and reverse flag but always refuses
 * vertical scrolling, so its RecyclerView never scrolls vertically by itself.
 */
package com.valdaza.minebex.ui.main;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MainFragment$linearLayoutManager$2$1 extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public MainFragment$linearLayoutManager$2$1(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
