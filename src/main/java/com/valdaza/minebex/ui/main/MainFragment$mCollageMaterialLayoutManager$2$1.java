/*
 * Linear layout manager with a caller-chosen orientation and reverse flag that refuses vertical
 * scrolling; horizontal scrolling keeps the default LinearLayoutManager behaviour.
 */
package com.valdaza.minebex.ui.main;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MainFragment$mCollageMaterialLayoutManager$2$1 extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public MainFragment$mCollageMaterialLayoutManager$2$1(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
