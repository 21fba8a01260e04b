package app.download.ui;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResponseCallback implements Callback<List<?>> {

    // Constructor - receives the parent repository
    public ListResponseCallback(VideoChannelRepository repo) {
    }

    // Called when the API request succeeds
    @Override
    public void onResponse(Call<List<?>> call, Response<List<?>> response) {

        // Save the response data into our list
        VideoChannelRepository.cachedList = response.body();
    }

    // Called when the API request fails
    @Override
    public void onFailure(Call<List<?>> call, Throwable t) {

        t.getMessage();
    }



}
