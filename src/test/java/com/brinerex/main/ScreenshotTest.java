/*
 * Robolectric test that starts MainActivity on a fresh project and picks the screenshot menu item.
 * It then waits for the saved toast, reads the one image row under DCIM/Closet3D from MediaStore,
 * and checks that its bytes are a PNG whose header size equals the viewer's back buffer.
 */
package com.brinerex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import com.badlogic.gdx.Gdx;
import com.brinerex.AppState;
import com.brinerex.R;
import com.brinerex.activities.MainActivity;
import com.brinerex.model.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Issue 9: the screenshot menu item has the viewer's next frame written as a PNG into MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {

    @Test
    public void screenshotWritesAPngOfTheFrameThroughTheContentResolver() throws Exception {
        AppState.instance.listeners.clear();
        AppState.instance.project = new Project();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        shadowOf(activity).clickMenuItem(R.id.action_take_screenshot);
        String saved = activity.getString(R.string.project_file_saved);
        // The toast may come only after work beyond one looper idle, so the looper is advanced and
        // the thread sleeps in 20 ms steps until the toast appears or 10 s pass.
        long end = System.currentTimeMillis() + 10_000;
        while (!saved.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(saved, ShadowToast.getTextOfLatestToast());

        ContentResolver resolver = activity.getContentResolver();
        long id;
        try (Cursor row = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME},
                MediaStore.Images.Media.RELATIVE_PATH + "=?", new String[]{"DCIM/Closet3D"}, null)) {
            // Exactly one row must match the relative path, so a second write would fail the test.
            assertEquals(1, row.getCount());
            row.moveToFirst();
            id = row.getLong(0);
            assertTrue(row.getString(1).endsWith(".png"));
        }
        byte[] bytes;
        try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))) {
            bytes = in.readAllBytes();
        }
        // More than 24 bytes ensures the signature and both IHDR integers can be read.
        assertTrue(bytes.length > 24);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
        // IHDR: width and height of the frame (the menu item asks for no scaling)
        assertTrue(Gdx.graphics.getBackBufferWidth() > 0);
        // In PNG the 8-byte signature is followed by the IHDR length and type, 4 bytes each, so
        // the width sits at bytes 16 to 19 and the height at 20 to 23, big-endian as ByteBuffer
        // reads by default.
        assertEquals(Gdx.graphics.getBackBufferWidth(), ByteBuffer.wrap(bytes, 16, 4).getInt());
        assertEquals(Gdx.graphics.getBackBufferHeight(), ByteBuffer.wrap(bytes, 20, 4).getInt());
    }
}
