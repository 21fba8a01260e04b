/*
 * Builds a Retrofit instance with a fixed base URL that decodes JSON with Gson and lets service
 * methods return RxJava 2 types. The HTTP client is taken from the injected provider on each
 * get(), so whether the client is shared depends on that provider.
 */
package app.vimeo.download.module;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Provider<Retrofit> {

    public final AppContextHolder module;
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitProvider(AppContextHolder module, Provider<OkHttpClient> clientProvider){
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(module, clientProvider.get());
    }

    public static Retrofit provideRetrofit(AppContextHolder instance, OkHttpClient client){
        return new Retrofit.Builder()
                .baseUrl("https://vimeo.com")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }


}
