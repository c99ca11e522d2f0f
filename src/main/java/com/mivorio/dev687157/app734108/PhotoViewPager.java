/*
 * A ViewPager that also carries the photo view of its front page, which other code sets and reads;
 * it is built only from XML.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The pager of Gallery124684_Content's photos.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * The photo view of the page in front; null while it is not known.
     */
    PhotoView currentPhotoView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
