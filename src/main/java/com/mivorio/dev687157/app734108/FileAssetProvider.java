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

/**
 * Serves files bundled in the app's assets through content URIs, so other apps can read them. The
 * URI path without its leading slash is the asset name. Every file is reported as image/jpeg, and
 * the write operations change nothing.
 */
public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    public int delete(Uri arg0, String arg1, String[] arg2) {
        return 0;
    }

    public String getType(Uri arg0) {
        return "image/jpeg";
    }

    public Uri insert(Uri arg0, ContentValues arg1) {
        return null;
    }

    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    public android.content.res.AssetFileDescriptor openAssetFile(android.net.Uri uri, java.lang.String mode) throws java.io.FileNotFoundException {
        // The leading "/" of the path is dropped. For example, the path "/Gallery124684/a.jpg"
        // becomes the asset name "Gallery124684/a.jpg".
        String path = uri.getPath();
        String asset = path == null || path.isEmpty() ? null : path.substring(1);
        if (asset == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
        try {
            // An asset that is missing or cannot be opened as a descriptor is reported as
            // FileNotFoundException, which is the exception this method declares.
            return assetManager.openFd(asset);
        } catch (IOException ioe) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    public ParcelFileDescriptor openFile(Uri arg0, String arg1) {
        return null;
    }

    public android.content.res.AssetFileDescriptor openTypedAssetFile(android.net.Uri uri, java.lang.String mimeTypeFilter, android.os.Bundle opts) throws java.io.FileNotFoundException {
        String path = uri.getPath();
        String asset = path == null || path.isEmpty() ? null : path.substring(1);
        if (asset == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
        try {
            // Same lookup as openAssetFile; the MIME filter and options are not consulted.
            return assetManager.openFd(asset);
        } catch (IOException ioe) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    /**
     * Returns a single row that describes the asset. If the length cannot be read, or is 0, the
     * SIZE column is left out entirely rather than set to 0.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        String asset = path == null || path.isEmpty() ? null : path.substring(1);
        long fileSize = 0;
        if (asset != null) {
            try {
                // The descriptor is opened only to read the length and is closed right away.
                AssetFileDescriptor afd = assetManager.openFd(asset);
                if (afd != null) {
                    fileSize = afd.getLength();
                    afd.close();
                }
            } catch (IOException ioe) {
            }
        }

        String[] cols = null;
        if (fileSize == 0) {
            cols = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            cols = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor matcur = new MatrixCursor(cols);
        if (fileSize == 0) {
            // DATA holds the last path segment, which is a bare file name, not a file-system path.
            matcur.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            matcur.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return matcur;
    }

    public int update(Uri arg0, ContentValues arg1, String arg2, String[] arg3) {
        return 0;
    }

    private static String getErrorMessage(Uri fileLoc) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, fileLoc);
    }
}
