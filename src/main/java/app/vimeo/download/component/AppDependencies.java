package app.vimeo.download.component;

import android.content.Context;
import android.content.SharedPreferences;

import retrofit2.Retrofit;

/**
 * The only objects a subcomponent such as DownloadComponent can obtain from the app-level graph.
 */
public interface AppDependencies {

    // Return types available to the subcomponents

    Context getContext();
    Retrofit getRetrofit();
    SharedPreferences getPreferences();

}
