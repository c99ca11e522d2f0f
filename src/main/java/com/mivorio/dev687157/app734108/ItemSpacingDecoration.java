/*
 * Gives every RecyclerView item a 2 dp offset on each side and pads the RecyclerView by the same
 * amount without clipping. Items end up 4 dp apart and 4 dp from the edges.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public ItemSpacingDecoration(Context context) {
        this.spacing = DisplayUtils.dpToPx(context, 2);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Once the left padding matches, setPadding is skipped on later calls.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
