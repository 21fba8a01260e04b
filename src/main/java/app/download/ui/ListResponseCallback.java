package app.download.ui;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResponseCallback implements Callback<List<Object>> {

    // Constructor - receives the parent repository
    public ListResponseCallback(VideoChannelRepository repo) {
    }

    // Called when the API request succeeds
    @Override
    public void onResponse(Call<List<Object>> call, Response<List<Object>> response) {

        // Save the response data into our list
        VideoChannelRepository.cachedList = response.body();
    }

    // Called when the API request fails
    @Override
    public void onFailure(Call<List<Object>> call, Throwable t) {
        t.getMessage();
    }



}
