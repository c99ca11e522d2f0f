/*
 * Tests the parts other code reaches: the colour-filtering Glide target, the Glide module named in
 * the manifest, the tintable image view, and the menu icon tinter. RecordingDrawable stands in for
 * images, so the tests can read the filter, tint and started state the code gives them.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The calls that the app offers other code: the Glide target and module, and the tinting views.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Measures with EXACTLY specs and lays out, so the view reports its width and height. The
     * target reads these to decide whether to square the drawable.
     */
    private ImageView laidOut(int width, int height) {
        ImageView view = new ImageView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void colorFilterImageTargetShowsTheDrawableFilteredAndSquaresItOnlyWhereBothAreSquare() {
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);

        // A 100x104 view has a ratio of about 0.96 and counts as square, so a 50x50 drawable is
        // wrapped in a SquaringDrawable. A 100x110 view, at about 0.91, does not count, and the
        // drawable is set as it is.
        ImageView square = laidOut(100, 104);
        RecordingDrawable photo = new RecordingDrawable(50, 50);
        new ColorFilterImageTarget(square, grey).onResourceReady(photo, null);
        assertTrue(square.getDrawable() instanceof SquaringDrawable);
        assertTrue(photo.filter instanceof ColorMatrixColorFilter);
        // onResourceReady also starts the drawable.
        assertTrue(photo.running);

        ImageView tall = laidOut(100, 110);
        RecordingDrawable other = new RecordingDrawable(50, 50);
        new ColorFilterImageTarget(tall, grey).onResourceReady(other, null);
        assertSame(other, tall.getDrawable());
        assertTrue(other.filter instanceof ColorMatrixColorFilter);

        // Here the view is square but the 80x50 drawable is not, so no wrapping happens. A null
        // matrix leaves the drawable unfiltered. A matrix set later must reach the drawable that
        // is already shown.
        ImageView oblong = laidOut(100, 100);
        RecordingDrawable wide = new RecordingDrawable(80, 50);
        ColorFilterImageTarget target = new ColorFilterImageTarget(oblong, null);
        target.onResourceReady(wide, null);
        assertSame(wide, oblong.getDrawable());
        assertNull(wide.filter);
        target.setColorMatrix(grey);
        assertTrue(wide.filter instanceof ColorMatrixColorFilter);
    }

    @Test
    public void glideTakesGlideConfigurationFromTheManifestAndDecodesWithArgb8888() throws Exception {
        // ManifestParser reads the GlideModule entries from the manifest. Exactly one is expected,
        // and it must be GlideConfiguration.
        List<GlideModule> modules = new ManifestParser(activity).parse();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideConfiguration);

        // decodeFormat is private to Glide, so it is read reflectively. Glide.get builds the
        // singleton, which applies the module.
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(activity)));
    }

    @Test
    public void tintableImageViewTintsWithItsColourAndFollowsAStatefulList() {
        // A plain colour attribute becomes a SRC_IN filter of that colour. The filters are
        // compared with equals().
        TintableImageView red = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.imageTint, "#ff0000").build());
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());

        // A colour state list gives a filter that changes when the view's enabled state changes.
        TintableImageView stateful = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.imageTint, "@android:color/primary_text_light").build());
        assertNotNull(stateful.getColorFilter());
        Object enabled = stateful.getColorFilter();
        stateful.setEnabled(false);
        assertNotEquals(enabled, stateful.getColorFilter());
    }

    @Test
    public void menuIconTinterTintsTheItemsIcon() {
        RoboMenuItem item = new RoboMenuItem(R.id.share);
        RecordingDrawable icon = new RecordingDrawable(24, 24);
        item.setIcon(icon);

        MenuIconTinter.tintIcon(item, Color.RED);

        // The icon's tint list must hold the given colour as its default.
        assertEquals(Color.RED, ((RecordingDrawable) item.getIcon()).tint.getDefaultColor());
        // An item with no icon must not throw.
        MenuIconTinter.tintIcon(new RoboMenuItem(R.id.share), Color.RED);
    }
}
