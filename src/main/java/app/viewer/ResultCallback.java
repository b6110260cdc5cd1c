/*
 * Ad SDK initialization listener that does nothing with the reported status; the constructor
 * discards its activity argument.
 */
package app.viewer;

import com.evtatro.pdfreaderlite.ActivityBase;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ResultCallback implements OnInitializationCompleteListener {

    public ResultCallback(ActivityBase activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus result) {
    }
}
