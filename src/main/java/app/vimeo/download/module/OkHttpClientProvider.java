/*
 * Builds a new OkHttpClient on every get(). AppComponent's DoubleCheck wrapper is what turns this
 * into one shared instance.
 */
package app.vimeo.download.module;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements Provider<OkHttpClient> {

    public final AppContextHolder module;

    public OkHttpClientProvider(AppContextHolder module){
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module);
    }

    public static OkHttpClient provideOkHttpClient(AppContextHolder instance){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY is the most verbose logging level, covering request and response lines, headers and
        // bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();
    }
}
