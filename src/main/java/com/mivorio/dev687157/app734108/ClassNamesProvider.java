/*
 * Supplies an array of class-name strings, looked up through a Context.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
