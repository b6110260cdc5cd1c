/*
 * Popup menu handler for the viewer that routes each known item to share, rename, delete, details
 * or buy-pro. Item ids that match no case do nothing.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ui.ActivityShowFile;

public class ShowFileMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final ActivityShowFile activity;

    public ShowFileMenuItemListener(ActivityShowFile activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch(menuItem.getItemId()) {
            case R.id.action_share: activity.shareFile();
                break;

            case R.id.action_rename: ActivityShowFile.showRenameDialog(activity);
                break;

            case R.id.action_delete: ActivityShowFile.showDeleteDialog(activity);
                break;

            case R.id.action_details: ActivityShowFile.showDetailsDialog(activity);
                break;

            case R.id.action_buy_pro: activity.openBuyPro();
                break;
        }
        // Returns true for every item, including unmatched ids, so the menu always treats the
        // click as handled.
        return true;
    }
}
