package app.download.ui;

import java.util.List;

import l.a0;

public class ListResponseCallback implements l.f_2<List<?>> {

    // Constructor - receives the parent repository
    public ListResponseCallback(VideoChannelRepository repo) {
    }

    // Called when the API request succeeds
    @Override
    public void a(l.d_2<List<?>> call, a0<List<?>> response) {

        // Save the response data into our list
        VideoChannelRepository.cachedList = response.b;
    }

    // Called when the API request fails
    @Override
    public void b(l.d_2<List<?>> call, Throwable t) {
        t.getMessage();
    }



}
