/*
 * Dispatches the home and about menu items to MenuActions, returning false for any other item. It
 * also finds where the context's class sits in the activity_000_classes array.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {
    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                return MenuActions.navigateHome(activity);
            case R.id.about:
                return MenuActions.showAbout(activity);
        }
        return false;
    }

    static int getActivityIndex(Context context) {
        String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        String packageName = context.getPackageName();
        String className = context.getClass().getName();

        for (int i = 0, n = classNames.length; i < n; i++) {
            // Entries are names relative to the package. The first matching index is returned, or
            // -1 when the class is not listed.
            String name = packageName + "." + classNames[i];
            if (className.equals(name))
                return i;
        }
        return -1;
    }
}
