/*
 * An abstract AudioExtractorBase tied to a SitesFragment. It passes the fragment's context to the
 * base and keeps the fragment for subclasses.
 */
package app.pages;

import app.download.ui.AudioExtractorBase;

/**
 * The home page's video-to-audio conversion: it reports to the fragment that started it.
 */
public abstract class ConversionResultHandler extends AudioExtractorBase {
    public final SitesFragment fragment;

    public ConversionResultHandler(SitesFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }
}
