/*
 * Vertical, non-reversed linear layout manager that reports it cannot scroll vertically, so items
 * stack top to bottom but the list never scrolls by itself.
 */
package com.valdaza.minebex.ui.main;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MainFragment$linearLayoutVerticalManager$2$1 extends LinearLayoutManager {
    public MainFragment$linearLayoutVerticalManager$2$1(Context context) {
        super(context, 1, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
