package app.ui.listeners;

import a.b.f.ca;

import android.view.MenuItem;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class ShowFileMenuItemListener implements ca.b_2 {

    public final ActivityShowFile activity;

    public ShowFileMenuItemListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(MenuItem menuItem) {

        // Ids not listed fall through with no action.
        switch(menuItem.getItemId()) {
            case R.id.action_share: ActivityShowFile.shareFile(activity);
                break;

            case R.id.action_rename: ActivityShowFile.showRenameDialog(activity);
                break;

            case R.id.action_delete: ActivityShowFile.deleteFile(activity);
                break;

            case R.id.action_details: ActivityShowFile.showDetails(activity);
                break;

            case R.id.action_buy_pro: ActivityShowFile.buyPro(activity);
                break;
        }
        // Returns true even for ids not handled, so every item is reported as consumed.
        return true;
    }
}
