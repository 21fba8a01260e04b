/*
 * Builds and holds the app-wide singletons: the application Context, an OkHttpClient, a Retrofit
 * instance and the default SharedPreferences. Each is created by a provider wrapped in
 * DoubleCheck, so the first get() builds the object and later calls return that same instance.
 * Callers go through builder(), set an AppContextHolder, then call build(). The getters expose
 * these objects to DownloadComponent through AppDependencies.
 */
package app.vimeo.download.component;

import android.content.Context;
import android.content.SharedPreferences;

import app.vimeo.download.module.AppContextHolder;
import app.vimeo.download.module.ContextProvider;
import app.vimeo.download.module.OkHttpClientProvider;
import app.vimeo.download.module.PreferencesProvider;
import app.vimeo.download.module.RetrofitProvider;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponent implements AppDependencies {

    public Provider<Context> contextProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<SharedPreferences> preferencesProvider;

    private AppComponent(Builder builder) {
        contextProvider = DoubleCheck.provider(new ContextProvider(builder.dependencies));
        okHttpClientProvider = DoubleCheck.provider(new OkHttpClientProvider(builder.dependencies));
        // Passing the wrapped okHttpClientProvider, rather than a new OkHttpClientProvider, means
        // Retrofit uses the same memoized client.
        retrofitProvider = DoubleCheck.provider(new RetrofitProvider(builder.dependencies, okHttpClientProvider));
        preferencesProvider = DoubleCheck.provider(new PreferencesProvider(builder.dependencies));
    }

    // Implementation of the methods from AppDependencies, which are available to the subcomponents
    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofitProvider.get();
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferencesProvider.get();
    }


    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder{
        public AppContextHolder dependencies;

        private Builder(){
        }

        public Builder appContextHolder(final AppContextHolder holder) {
            dependencies = Objects.requireNonNull(holder);
            return this;
        }

        public AppComponent build(){
            // This is reached only when appContextHolder was never called, since that setter
            // already rejects null.
            if(dependencies == null) {
                throw new IllegalStateException(AppContextHolder.class.getCanonicalName() + " must be set");
            }
            return new AppComponent(this);
        }

    }

}
