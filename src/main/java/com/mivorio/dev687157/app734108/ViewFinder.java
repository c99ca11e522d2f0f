/*
 * Looks up a view by id in a tree with the framework's findViewById, from root downward.
 */
package com.mivorio.dev687157.app734108;

import android.view.View;

final class ViewFinder {
    /**
     * The view with the id, root itself or one under it; null where there is none.
     */
    static View findView(View root, int id) {
        return root.findViewById(id);
    }
}
