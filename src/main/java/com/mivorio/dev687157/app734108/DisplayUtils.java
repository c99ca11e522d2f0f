/*
 * Converts dp to whole pixels with the display's density, truncating: 1.3dp at density 1.5 is
 * 1.95, so 1.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {
    static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
