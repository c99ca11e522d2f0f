/*
 * Tests the palette pipeline built on Glide's decoder and encoder interfaces. One
 * PaletteStreamDecoder takes either an image stream, which it decodes to a bitmap and then to a
 * Palette, or the bytes PaletteEncoder writes for the cache. The tests round-trip a real photo
 * through the encoder, check that an all-white image still yields a colour, check that damaged
 * cache bytes fail, and check that PaletteTarget requests full size and forwards the result.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    /**
     * The serialized-palette decoder handles cached bytes. The stream decoder handles image data,
     * producing ARGB_8888 bitmaps.
     */
    private final PaletteStreamDecoder decoder = new PaletteStreamDecoder(new SerializedPaletteDecoder(),
            new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.PREFER_ARGB_8888));

    private Palette decode(InputStream in) throws IOException {
        // Asks for 100x100. The result is cast because decode() returns a Glide Resource whose
        // get() is used here as a Palette.
        return (Palette) decoder.decode(in, 100, 100).get();
    }

    @Test
    public void aJpegStreamGivesAPaletteOfItsColoursThatComesBackEqualFromTheCache() throws IOException {
        Palette palette = decode(RuntimeEnvironment.getApplication().getAssets().open(TestScreens.PHOTOS + "red.jpg"));
        int dominant = palette.getDominantSwatch().getRgb();
        // The bounds are loose because the photo is a JPEG, so its red is not exact.
        assertTrue(Color.red(dominant) > 180 && Color.green(dominant) < 80 && Color.blue(dominant) < 80);
        assertEquals(8, palette.getTargets().size());

        ByteArrayOutputStream cached = new ByteArrayOutputStream();
        // encode() must report success and fill the stream that is read back below.
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<Palette>(palette), cached));
        // The same decoder also reads image streams. The test fixes the first byte of the encoded
        // form at 0.
        assertEquals(0, cached.toByteArray()[0]);
        Palette read = decode(new ByteArrayInputStream(cached.toByteArray()));

        // The read-back palette must match on its swatches, its targets and the swatch chosen for
        // every target.
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(palette.getTargets(), read.getTargets());
        for (Target target : palette.getTargets()) {
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void anImageThatTheFiltersRejectWholeStillGivesItsColour() throws IOException {
        // All 1024 pixels are set to white. The palette must still return exactly one near-white
        // swatch and not end up empty.
        BufferedImage white = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                white.setRGB(x, y, 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(white, "png", png);

        Palette palette = decode(new ByteArrayInputStream(png.toByteArray()));

        assertEquals(1, palette.getSwatches().size());
        int colour = palette.getSwatches().get(0).getRgb();
        assertTrue(Color.red(colour) > 240 && Color.green(colour) > 240 && Color.blue(colour) > 240);
    }

    @Test
    public void aDamagedCachedPaletteIsAnError() {
        try {
            // These bytes start with the same 0 as an encoded palette but are too short to hold
            // one. Decoding must throw an IOException with this exact message, not return a
            // palette.
            decode(new ByteArrayInputStream(new byte[]{0, 1, 2, 3}));
            fail();
        } catch (IOException e) {
            assertEquals("Cannot read palette", e.getMessage());
        }
    }

    @Test
    public void paletteTargetAsksForTheOriginalSizeAndHandsThePaletteToItsListener() {
        final Palette[] loaded = new Palette[1];
        PaletteTarget target = new PaletteTarget(palette -> loaded[0] = palette);
        final int[] size = new int[2];
        // The target answers synchronously with SIZE_ORIGINAL for both sides, so the image is
        // decoded at its full size.
        target.getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        });
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[0]);
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[1]);

        Palette palette = Palette.from(java.util.Collections.singletonList(new Palette.Swatch(Color.BLUE, 1)));
        // The animation argument is null. The listener must receive the very same Palette object.
        target.onResourceReady(palette, null);
        assertSame(palette, loaded[0]);
        assertFalse(palette.getSwatches().isEmpty());
    }
}
