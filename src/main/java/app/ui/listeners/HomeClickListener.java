/*
 * Click handler that, for any view it is set on, asks the home activity to request storage access.
 */
package app.ui.listeners;

import android.view.View;

import com.evtatro.pdfreaderlite.ui.ActivityHome;

public class HomeClickListener implements View.OnClickListener {

    public final ActivityHome home;

    public HomeClickListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.requestStorageAccess();
    }
}
