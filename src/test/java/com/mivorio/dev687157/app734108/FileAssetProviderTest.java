/*
 * Queries the content provider through the application's ContentResolver, which Robolectric routes
 * to the provider registered for the authority. The path after the authority names an asset. The
 * tests check the metadata from query() and getType(), the bytes from both the plain and the typed
 * open, and how an unknown path fails. Expected sizes and bytes are read straight from the assets,
 * so the provider is compared against the real file.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The provider as the app that receives a share uses it, through a ContentResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    private static final String AUTHORITY = "content://com.mivorio.dev687157.app734108.provider.FileAssetProvider/";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri blue = Uri.parse(AUTHORITY + TestScreens.PHOTOS + "blue.jpg");

    @Test
    public void describesThePhoto() throws IOException {
        // The expected size is the length of the whole asset as read, not a fixed number.
        long size = TestScreens.read(RuntimeEnvironment.getApplication().getAssets().open(TestScreens.PHOTOS + "blue.jpg")).length;
        try (Cursor cursor = resolver.query(blue, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("blue.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(size, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            // mime_type is a column beyond the two OpenableColumns.
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        assertEquals("image/jpeg", resolver.getType(blue));
    }

    @Test
    public void servesThePhotosBytes() throws IOException {
        byte[] photo = TestScreens.read(RuntimeEnvironment.getApplication().getAssets().open(TestScreens.PHOTOS + "blue.jpg"));
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(blue, "r")) {
            assertArrayEquals(photo, TestScreens.read(file.createInputStream()));
        }
        try (AssetFileDescriptor file = resolver.openTypedAssetFileDescriptor(blue, "image/*", null)) {
            assertArrayEquals(photo, TestScreens.read(file.createInputStream()));
        }
    }

    @Test
    public void anUnknownPathCantBeOpenedAndHasNoSize() {
        Uri missing = Uri.parse(AUTHORITY + TestScreens.PHOTOS + "missing.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message must match exactly, including the full Uri.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // An unknown path still gives a cursor, but that cursor has no SIZE column, so
            // getColumnIndex returns -1.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}
