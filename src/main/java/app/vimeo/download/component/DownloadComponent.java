/*
 * Creates download objects from an AppDependencies source, such as AppComponent. createDownloader
 * builds a new VideoDownloader on each call and gives it a new DownloadHelper whose Context and
 * preferences come from the dependencies. appDependencies must be called before build, because
 * build does not check it and createDownloader would then throw NullPointerException on the null
 * dependencies.
 */
package app.vimeo.download.component;

import android.content.Context;
import android.content.SharedPreferences;

import app.vimeo.download.manager.VideoDownloader;
import app.vimeo.download.task.DownloadHelper;

import java.util.Objects;

public final class DownloadComponent implements Component {

    public AppDependencies dependencies;

    private DownloadComponent(Builder builder) {
        dependencies = builder.dependencies;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder{
        public AppDependencies dependencies;

        private Builder(){
        }

        public Builder appDependencies(final AppDependencies appDependencies) {
            dependencies = Objects.requireNonNull(appDependencies);
            return this;
        }

        public DownloadComponent build(){
            return new DownloadComponent(this);
        }

    }

    /**
     * The helper is attached before the downloader is returned because fetchVideoInfo and
     * enqueueDownload both read it.
     */
    public final VideoDownloader createDownloader(){
        Context context = dependencies.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        VideoDownloader downloader = new VideoDownloader(context);
        downloader.setHelper(provideHelper());
        return downloader;
    }

    private DownloadHelper provideHelper(){
        Context context = dependencies.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        // The constructor takes only the context and looks up the DownloadManager from it, so
        // preferences has to be assigned afterwards.
        DownloadHelper helper = new DownloadHelper(context);
        Objects.requireNonNull(dependencies.getRetrofit(), "Cannot return null from a non-@Nullable component method");
        SharedPreferences preferences = dependencies.getPreferences();
        Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable component method");
        helper.preferences = preferences;
        return helper;
    }
}
