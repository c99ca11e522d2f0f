/*
 * Serves files from the app's assets to other apps through a content provider, where the URI path
 * minus its leading slash names the asset. openAssetFile and openTypedAssetFile open that asset as
 * a descriptor through the AssetManager obtained in onCreate. Both throw FileNotFoundException
 * with a localized message when the path is empty or the asset cannot be opened. query answers
 * with a single row of name, MIME type, data and, when a nonzero length is known, size. Every URI
 * is typed image/jpeg, and insert, delete, update and openFile change or return nothing.
 */
package com.mivorio.dev687157.app734108;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate; the open and query methods all read through it, so they rely on
     * onCreate having run first.
     */
    private AssetManager assetManager;

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        // The type is fixed whatever the URI, and query reports the same string in its MIME
        // column.
        return "image/jpeg";
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath();
        // Asset names are relative, so the leading slash is dropped: a path of "/dir/a.jpg"
        // becomes "dir/a.jpg", while a null or empty path becomes null and is rejected below.
        String asset = path == null || path.isEmpty() ? null : path.substring(1);
        if (asset == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
        try {
            // Any IOException from openFd, such as a missing asset, is turned into the
            // FileNotFoundException that the provider contract expects.
            return assetManager.openFd(asset);
        } catch (IOException ioe) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String path = uri.getPath();
        // Same path-to-asset rule as openAssetFile; mimeTypeFilter and opts play no part in which
        // asset is returned.
        String asset = path == null || path.isEmpty() ? null : path.substring(1);
        if (asset == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
        try {
            return assetManager.openFd(asset);
        } catch (IOException ioe) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        String asset = path == null || path.isEmpty() ? null : path.substring(1);
        // Stays 0 when the path is empty or openFd throws, because the IOException is swallowed;
        // query still returns a row in that case.
        long fileSize = 0;
        if (asset != null) {
            try {
                AssetFileDescriptor afd = assetManager.openFd(asset);
                if (afd != null) {
                    fileSize = afd.getLength();
                    // Only the length is needed, so the descriptor is closed straight away.
                    afd.close();
                }
            } catch (IOException ioe) {
            }
        }

        String[] cols = null;
        // A size of 0 is treated as unknown, and the SIZE column is then left out entirely, giving
        // three columns instead of four.
        if (fileSize == 0) {
            cols = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            cols = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(cols);
        if (fileSize == 0) {
            // Both the name and the data column hold the last path segment, e.g. "a.jpg" for
            // "/dir/a.jpg", not a filesystem path.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static String getErrorMessage(Uri uri) {
        // Uses the application singleton because this static helper has no provider context of its
        // own.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
