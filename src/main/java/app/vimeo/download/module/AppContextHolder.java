/*
 * Keeps the application object in a static field, which the providers read directly when they
 * build their objects.
 */
package app.vimeo.download.module;

import com.pridadex.allhdvideodownloader.allvideo.vimeo.VideoApplication;

public class AppContextHolder{

    public static VideoApplication application;

    public AppContextHolder(VideoApplication application){
        this.application = application;
    }

}
