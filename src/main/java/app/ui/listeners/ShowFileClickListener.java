package app.ui.listeners;

import android.view.View;

import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class ShowFileClickListener implements View.OnClickListener {

    public final ActivityShowFile activity;

    public ShowFileClickListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Every click passes the fixed label "File" to openAdLink.
        activity.openAdLink("File");


    }
}
