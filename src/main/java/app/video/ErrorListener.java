/*
 * Volley error handler for VideoLinkHandler's page requests; any failure is reported through its
 * callback as one generic error, and the VolleyError's details are not passed on.
 */
package app.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorListener implements Response.ErrorListener {

    public final VideoLinkHandler handler;

    public ErrorListener(VideoLinkHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.callback.showError("Something went wrong!");
    }
}
