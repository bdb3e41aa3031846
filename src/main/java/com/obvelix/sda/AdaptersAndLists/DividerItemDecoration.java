package com.obvelix.sda.AdaptersAndLists;

import android.content.Context;

/**
 * Draws the theme's listDivider below each row; orientation is LinearLayoutManager.VERTICAL (1)
 * at every caller.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
