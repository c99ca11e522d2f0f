/*
 * Shared options-menu handlers that screens call, each returning whether it handled the item.
 * navigateHome builds the launcher's full class name from a string-array resource and the package
 * name; showAbout reads the package's version name for a dialog.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

/**
 * The options menu's shared items. Each returns true when it has handled the item.
 */
final class MenuActions {
    /**
     * Up: back to the launcher screen, the first entry of activity_000_classes.
     */
    static boolean navigateHome(Activity activity) {
        // Entry 0 is a class name relative to the package, joined to it with a dot on the next
        // line.
        String home = activity.getResources().getStringArray(R.array.activity_000_classes)[0];
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + home);
        // CLEAR_TOP with SINGLE_TOP brings an existing launcher forward and closes the screens
        // above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // This screen is finished as well, which also closes it when the launcher was not below
        // it.
        activity.finish();
        return true;
    }

    /**
     * About: a dialog with the app's name and version.
     */
    static boolean showAbout(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returning false leaves the item unhandled, so no dialog is shown.
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(packageManager))
                .setMessage(activity.getString(R.string.about_version, packageInfo.versionName))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
