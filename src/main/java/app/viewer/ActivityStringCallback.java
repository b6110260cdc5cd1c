/*
 * Volley string-response listener that keeps the given activity but does nothing with any
 * response, because onResponse is empty.
 */
package app.viewer;

import com.android.volley.Response;

import com.evtatro.pdfreaderlite.ActivityBase;

public class ActivityStringCallback implements Response.Listener<String> {

    public final ActivityBase activity;

    public ActivityStringCallback(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
    }
}
