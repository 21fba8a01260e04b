/*
 * Builds the app-wide AppDependencies once at process start, after AdsApplication's own setup has
 * run, and keeps it in the public component field.
 */
package com.pridadex.allhdvideodownloader.allvideo.vimeo;

import app.splash.ads.AdsApplication;
import app.vimeo.download.component.AppComponent;
import app.vimeo.download.component.AppDependencies;
import app.vimeo.download.module.AppContextHolder;

public class VideoApplication extends AdsApplication {

    public AppDependencies component;

    @Override public void onCreate() {
        super.onCreate();
        component = AppComponent.builder().appContextHolder(new AppContextHolder(this)).build();
    }

}
