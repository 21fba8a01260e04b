package app.api;

import java.util.List;

import l.h0.f_2;

/**
 * Fetches the ad list from androidcustomadsapi.php.
 */
public interface AdsApi {

    @f_2("androidcustomadsapi.php")
    l.d_2<List<?>> fetchAds();
}
