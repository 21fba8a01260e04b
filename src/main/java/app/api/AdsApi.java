/*
 * Retrofit GET of androidcustomadsapi.php, relative to the client's base URL, returning an untyped
 * JSON list.
 */
package app.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdsApi {

    @GET("androidcustomadsapi.php")
    Call<List<Object>> fetchAds();
}
