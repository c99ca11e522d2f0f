/*
 * Builds one photo page from the arguments that newInstance stores: it inflates the page, fills
 * the title and caption, gives the caption panel its own gradient background, and asks the
 * ImageLoader for the asset. A cached bitmap is shown at once; otherwise PhotoViewBitmapCallback
 * fills the view later. Caption visibility is kept in the arguments, so it outlives the page's
 * view.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo pager: the photo, with its title and caption in a SlidingPanel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String FILE_KEY = "file";
    private static final String TITLE_KEY = "title";
    private static final String CAPTION_KEY = "caption";
    private static final String CAPTION_VISIBLE_KEY = "caption_visible";

    private ImageLoader loader;
    /**
     * Set only between onCreateView and onDestroyView; null otherwise, which setCaptionVisible
     * checks.
     */
    private SlidingPanel captionPanel;

    /**
     * file is the photo's path in the assets.
     */
    public static PhotoViewerFragment newInstance(String file, String title, String caption, boolean captionVisible, ImageLoader loader) {
        Bundle arguments = new Bundle();
        arguments.putString(FILE_KEY, file);
        arguments.putString(TITLE_KEY, title);
        arguments.putString(CAPTION_KEY, caption);
        arguments.putBoolean(CAPTION_VISIBLE_KEY, captionVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(arguments);
        // Held in a field, not in the arguments, since a loader cannot be put in a Bundle.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        View page = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) page.findViewById(R.id.title)).setText(arguments.getString(TITLE_KEY));
        ((TextView) page.findViewById(R.id.caption)).setText(arguments.getString(CAPTION_KEY));
        captionPanel = page.findViewById(R.id.caption_panel);
        // A copy of the shared drawable, so that each panel has its own bounds.
        captionPanel.setBackgroundDrawable(GradientDrawables.getGradientDrawable().getConstantState().newDrawable());
        // No animation here: a new page shows its saved caption state at once.
        captionPanel.setPanelVisible(arguments.getBoolean(CAPTION_VISIBLE_KEY), false);

        PhotoView photoView = page.findViewById(R.id.photo);
        // Registers the photo for the activity's context menu, so a long press opens it.
        getActivity().registerForContextMenu(photoView);
        // A page restored from saved state has lost the loader that it was handed.
        if (loader == null) {
            loader = ImageLoader.create(getActivity());
        }
        String file = arguments.getString(FILE_KEY);
        // Set before the load and cleared below on a cache hit, so the tag names the file only
        // while a load is pending.
        photoView.setTag(file);
        // Returns the drawable on a cache hit; otherwise null, and the callback runs later on the
        // loader's handler thread.
        BitmapDrawable cachedDrawable = loader.loadBitmap(file, new PhotoViewBitmapCallback(photoView, file));
        if (cachedDrawable != null) {
            photoView.setImageDrawable(cachedDrawable);
            photoView.setTag(null);
        }
        return page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no view after it is gone; setCaptionVisible then only
        // records the state.
        captionPanel = null;
    }

    /**
     * Shows or hides the caption. The state is kept in the arguments, so a page whose view does
     * not exist yet, or that is recreated from saved state, shows it once its view is made.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        // getArguments is non-null for pages made by newInstance.
        getArguments().putBoolean(CAPTION_VISIBLE_KEY, visible);
        if (captionPanel != null) {
            captionPanel.setPanelVisible(visible, animate);
        }
    }
}
