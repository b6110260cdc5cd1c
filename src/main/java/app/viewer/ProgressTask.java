package app.viewer;

import com.evtatro.pdfreaderlite.ActivityBase;
import com.google.android.gms.ads.AdListener;

public class ProgressTask extends AdListener {


    public ProgressTask(ActivityBase activity) {
    }

    /**
     * A failed load is ignored, and the activity argument is not kept either.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
