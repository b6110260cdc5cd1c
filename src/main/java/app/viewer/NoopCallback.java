/*
 * Volley error listener that ignores every error; the activity passed to it is not kept.
 */
package app.viewer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.evtatro.pdfreaderlite.ActivityBase;

public class NoopCallback implements Response.ErrorListener {

    public NoopCallback(ActivityBase activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
