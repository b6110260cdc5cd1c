/*
 * Lists files in a RecyclerView and mixes in image ad rows (viewType 1) between the file rows. A
 * long-press menu on a file row drives rename, share, delete and details. setItems stores the
 * records and calls sortItems, which reads the sort preference, strips earlier ad rows, sorts with
 * FileSortComparator and then either calls insertAds or notifies the view. The rename, details and
 * delete helpers share one dialog field and each returns early while it is showing. The rename
 * listeners read the extension field that showRenameDialog sets, and listener classes in the
 * package reach adapter state through the static accessors.
 */
package app.viewer.filelist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.records.FileInfo;
import app.cache.records.PageIndex;
import app.cache.records.PageRecord;
import app.cache.prefs.Prefs;
import app.util.FileUtils;
import app.viewer.ads.AdConfig;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.LApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Shows files as rows. Records with viewType 1 are ad
 * rows that this adapter inserts and removes itself.
 */
public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Taken from the application instance rather than the activity; the rename listeners use it to
     * hide the keyboard.
     */
    public final InputMethodManager inputMethodManager;
    public final LayoutInflater inflater;
    public final FileActionListener listener;
    public final Activity activity;
    /**
     * Index in the mixed list where the first ad row goes; insertAds compares it against the loop
     * index, so a value at or beyond the list size places no ads.
     */
    public long adPosition;
    /**
     * Number of file rows between ad rows after the first one; insertAds uses it as a modulus, so
     * it must be positive for the later ad rows to be placed.
     */
    public long adInterval;
    /**
     * Mixed list of file and ad records; null until setItems, which replaces a null argument with
     * an empty list.
     */
    public List<PageRecord> items;
    /**
     * Holds the rename, details or delete dialog, whichever was opened last.
     */
    public AlertDialog dialog;
    /**
     * Whether ad rows should be placed after sorting; setItems sets it from its argument and
     * insertAds sets it to true.
     */
    public boolean adsReady;
    /**
     * Long-press menu dialog, kept separately so a second long press does not stack another menu
     * on top.
     */
    public AlertDialog menuDialog;
    /**
     * Sort key read by FileSortComparator: 101 sorts by name, 102 puts newest first, 103 puts
     * largest first.
     */
    public int sortType;
    /**
     * When true, sortItems ignores the stored preference and sorts by name.
     */
    public boolean forceNameSort;
    /**
     * Extension, including its dot, cut from the title by showRenameDialog and appended back by
     * the rename listeners; it is assigned only when the title has a dot past index 0.
     */
    public String extension;
    /**
     * True once insertAds has placed ad rows for the current order; sortItems clears it before
     * sorting again.
     */
    public boolean adsInserted;

    /**
     * position and interval become adPosition and adInterval, which control where insertAds places
     * ad rows.
     */
    public FileListAdapter(Activity activity, FileActionListener listener, long position, long interval) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.listener = listener;
        this.adPosition = position;
        this.adInterval = interval;
        this.inputMethodManager = (InputMethodManager) LApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // The count includes ad rows, so every adapter position indexes the mixed list.
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        if (items != null) {
            // Ad rows report type 1.
            return items.get(i).viewType;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the ad layout; every other type gets a file row.
        if (1 == viewType) {
            return new AdViewHolder(inflater.inflate(R.layout.item_ad, parent, false));
        }
        return new FileViewHolder(inflater.inflate(R.layout.item_file, parent, false));
    }

    /**
     * Ad rows show the image that adImage.drawableId names; file rows show name, path and size.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageRecord record = items.get(position);
        if (holder instanceof AdViewHolder) {
            AdViewHolder.getAdImage((AdViewHolder) holder).setImageResource(record.adImage.drawableId);
            return;
        }
        FileViewHolder fileHolder = (FileViewHolder) holder;
        FileViewHolder.getNameView(fileHolder).setText(record.fileInfo.title);
        FileViewHolder.getPathView(fileHolder).setText(record.fileInfo.path);
        FileViewHolder.getSizeView(fileHolder).setText(FileUtils.formatSize(record.fileInfo.size));
    }

    /**
     * The list passed in is stored as is, so sorting and ad insertion change the caller's list
     * too.
     */
    public void setItems(List<PageRecord> items, boolean adFound) {
        this.items = items;
        adsReady = adFound;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        sortItems();
    }

    public void sortItems() {
        sortType = Prefs.getIntPref("key_sort_type", 101);
        // forceNameSort overrides the stored preference with 101, name order.
        if (forceNameSort) {
            sortType = 101;
        }
        // drop previously inserted ad rows (view type 1)
        if (items != null && !items.isEmpty()) {
            for (Iterator<PageRecord> iterator = items.iterator(); iterator.hasNext(); ) {
                if (1 == iterator.next().viewType) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the walk.
                    iterator.remove();
                }
            }
        }

        // Cleared so that insertAds runs again on the freshly sorted list.
        adsInserted = false;
        // Ad rows must be gone before this point, because the comparator reads each record's
        // fileInfo and insertAds never sets it on ad records.
        Collections.sort(items, new FileSortComparator(this));

        if (adsReady) {
            // insertAds calls notifyDataSetChanged itself after a successful insert.
            insertAds();
        } else {
            notifyDataSetChanged();
        }
    }

    public final void shareFile(FileInfo file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        // A content URI from the app's file provider, readable by the app picked to share with.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(file.path)));
        // Without this flag the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Any exception from starting the chooser is swallowed.
            activity.startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (Exception e) {
        }
    }

    public static void showRenameDialog(final FileListAdapter fileListAdapter, final FileInfo fileInfo) {
        // Does nothing while another rename, details or delete dialog is showing.
        if (fileListAdapter.dialog != null && fileListAdapter.dialog.isShowing()) {
            return;
        }
        final View dialog_layout = fileListAdapter.activity.getLayoutInflater().inflate(R.layout.dialog_rename_file, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(fileListAdapter.activity, R.style.AlertDialogLight);
        builder.setView(dialog_layout);
        builder.setTitle("Rename file:");

        EditText editText = dialog_layout.findViewById(R.id.et_file_name);

        // FileNameFilter strips characters that are not allowed in file names as they are typed or
        // pasted.
        editText.setFilters(new InputFilter[]{new FileNameFilter(fileListAdapter)});
        editText.setOnEditorActionListener(new RenameEditorActionListener(fileListAdapter, editText, fileInfo));

        String current_name = fileInfo.title;

        // edit the name without its extension; the extension is kept aside
        if (current_name.indexOf(".") > 0) {
            // For "report.v2.pdf" the field gets "report.v2" and extension becomes ".pdf"; a title
            // like ".pdf", whose only dot is at index 0, is edited whole.
            current_name = current_name.substring(0, current_name.lastIndexOf("."));
            fileListAdapter.extension = fileInfo.title.substring(fileInfo.title.lastIndexOf("."));
        }

        editText.setText(current_name);
        // Puts the cursor at the end of the name.
        editText.setSelection(current_name.length());
        builder.setNegativeButton("Cancel", null);
        NoOpClickListener no_op_click_listener = new NoOpClickListener(fileListAdapter);
        // Placeholder listener; the real handler is attached to the button after show.
        builder.setPositiveButton("Done", no_op_click_listener);
        fileListAdapter.dialog = builder.create();
        fileListAdapter.dialog.setCanceledOnTouchOutside(true);
        // Opens the keyboard with the dialog so the name can be typed at once.
        fileListAdapter.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        fileListAdapter.dialog.show();
        // The button exists only after show. Replacing its click listener stops AlertDialog from
        // dismissing on every click, so the dialog stays open when a rename fails.
        Button positive_button = fileListAdapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive_button.setOnClickListener(new RenameClickListener(fileListAdapter, editText, fileInfo));
    }

    public static void showDetailsDialog(final FileListAdapter fileListAdapter, final FileInfo fileInfo) {
        if (fileListAdapter.dialog != null && fileListAdapter.dialog.isShowing()) {
            return;
        }
        final View dialog_layout = fileListAdapter.activity.getLayoutInflater().inflate(R.layout.dialog_file_details, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(fileListAdapter.activity, R.style.AlertDialogLight);
        builder.setView(dialog_layout);
        builder.setTitle("Details:");

        TextView tv_path, tv_file_name, tv_date, tv_file_size;

        tv_file_name = dialog_layout.findViewById(R.id.tv_file_name);
        tv_file_size = dialog_layout.findViewById(R.id.tv_size);
        tv_date = dialog_layout.findViewById(R.id.tv_date_modified);
        tv_path = dialog_layout.findViewById(R.id.tv_path);

        tv_file_name.setText(fileInfo.title);
        tv_file_size.setText(FileUtils.formatSize(fileInfo.size));
        // modified is in seconds and formatDate takes milliseconds.
        tv_date.setText(FileUtils.formatDate(1000 * fileInfo.modified));
        tv_path.setText(fileInfo.path);

        // Close has no listener, so pressing it simply dismisses the dialog.
        builder.setPositiveButton("Close", null);

        fileListAdapter.dialog = builder.create();
        fileListAdapter.dialog.setCanceledOnTouchOutside(true);

        fileListAdapter.dialog.show();
    }

    /**
     * position is the adapter position at the time of the menu choice; DeleteClickListener removes
     * that index once the file is gone.
     */
    public static void confirmDelete(final FileListAdapter adapter, final FileInfo item, final int position) {

        if (adapter.dialog != null && adapter.dialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogLight);
        builder.setMessage("Are you sure want to delete this?");

        DeleteClickListener confirm_ok_listener = new DeleteClickListener(adapter, position, item);

        builder.setPositiveButton("Delete", confirm_ok_listener);
        builder.setNegativeButton("Cancel", null);
        adapter.dialog = builder.create();
        adapter.dialog.show();
    }


    /**
     * Linear search by title, not path, so the first row with an equal title wins. Any record
     * whose lookup throws is skipped, and 0 is returned when no title matches.
     */
    public int findPosition(FileInfo fileInfo) {

        for (int i = 0; i < items.size(); i++) {
            try {
                String t = items.get(i).fileInfo.title;

                if (t.equals(fileInfo.title)) {
                    return i;
                }
            } catch (Exception e) {
            }
        }

        return 0;
    }

    /**
     * Example: 8 files f0 to f7, adPosition 2, adInterval 3 gives f0 f1 AD f2 f3 f4 AD f5 f6 f7.
     * An ad goes before a file only once 3 files have passed since the last ad, so none is added
     * after the last file.
     */
    public void insertAds() {
        try {
            // Copied into an ArrayList because Arrays.asList is backed by the array, so shuffling
            // the copy leaves the order of AdConfig.adIds unchanged.
            List<Integer> adIds = new ArrayList<>(Arrays.asList(AdConfig.adIds));
            Collections.shuffle(adIds);
            // Already inserted, or no files to place ads among: only the ready flag is set.
            if (adsInserted || items == null || items.isEmpty()) {
                adsReady = true;
                return;
            }

            // first ad row at adPosition, then one after every adInterval files
            int adIndex = 0;
            long delta = 0L;
            boolean firstAdPlaced = false;

            for (int i = 0; i < this.items.size(); i++) {
                // Wraps around, so the shuffled ids repeat when there are more ad rows than ids.
                if (adIndex == adIds.size()) {
                    adIndex = 0;
                }
                if (!firstAdPlaced && i == adPosition) {
                    PageRecord pageRecord = new PageRecord();
                    pageRecord.viewType = 1;
                    pageRecord.adImage = new PageIndex(adIds.get(adIndex));
                    // Inserting at i shifts the current file to i + 1, which the next pass visits
                    // with delta reset to 0.
                    this.items.add(i, pageRecord);
                    firstAdPlaced = true;
                    adIndex++;
                } else if (firstAdPlaced && delta > 0 && 0 == delta % adInterval) {
                    PageRecord pageRecord = new PageRecord();
                    pageRecord.viewType = 1;
                    pageRecord.adImage = new PageIndex(adIds.get(adIndex));
                    this.items.add(i, pageRecord);
                    adIndex++;
                } else {
                    delta++;
                    continue;
                }
                // Reached only after an ad row was inserted.
                delta = 0;
            }
            // Called once for the whole batch; an exception anywhere in the loop skips this call
            // and leaves adsInserted false.
            notifyDataSetChanged();
            this.adsInserted = true;
            adsReady = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * The static accessors below let the listener classes in this package read and change adapter
     * state.
     */
    public static AlertDialog setMenuDialog(FileListAdapter adapter, AlertDialog dialog) {
        adapter.menuDialog = dialog;
        return dialog;
    }

    public static InputMethodManager getInputMethodManager(FileListAdapter adapter) {
        return adapter.inputMethodManager;
    }

    public static AlertDialog getDialog(FileListAdapter adapter) {
        return adapter.dialog;
    }

    public static void shareFileFrom(FileListAdapter adapter, FileInfo file) {
        adapter.shareFile(file);
    }

    public static String getExtension(FileListAdapter adapter) {
        return adapter.extension;
    }

    public static int getSortType(FileListAdapter adapter) {
        return adapter.sortType;
    }

    /**
     * Returns the live raw list, so callers such as DeleteClickListener remove rows from it
     * directly.
     */
    public static List getItems(FileListAdapter adapter) {
        return adapter.items;
    }

    public static FileActionListener getListener(FileListAdapter adapter) {
        return adapter.listener;
    }

    public static AlertDialog getMenuDialog(FileListAdapter adapter) {
        return adapter.menuDialog;
    }

    public static Activity getActivity(FileListAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Callbacks to the hosting screen: row taps, ad taps, and deletes or renames once they have
     * succeeded on disk.
     */
    public interface FileActionListener {
        void onItemClick(FileInfo fileInfo);

        void onFileDeleted(FileInfo fileInfo);

        void onFileRenamed(FileInfo fileInfo);

        void onAdClick();
    }

    /**
     * An inner class, so it can read the adapter's items and menuDialog directly.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public RelativeLayout root;
        public TextView nameView;
        public TextView pathView;
        public TextView sizeView;

        public FileViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.rv_root);
            nameView = view.findViewById(R.id.tv_file_name);
            pathView = view.findViewById(R.id.tv_path);
            sizeView = view.findViewById(R.id.tv_size);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes the mixed list, which counts ad rows.
            PageRecord pageRecord = items.get(getAdapterPosition());
            getListener(FileListAdapter.this).onItemClick(pageRecord.fileInfo);
        }

        @Override
        public boolean onLongClick(View v) {
            PageRecord pageRecord = items.get(getAdapterPosition());
            FileInfo fileInfo = pageRecord.fileInfo;

            // While a menu is already open the press is not consumed.
            if (menuDialog != null && menuDialog.isShowing()) {
                return false;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(FileListAdapter.this));

            // Order matters: MenuClickListener maps index 0 to rename, 1 to share, 2 to delete and
            // 3 to details.
            String[] optionItems = new String[]{LApplication.instance.getString(R.string.rename), LApplication.instance.getString(R.string.share), LApplication.instance.getString(R.string.delete), LApplication.instance.getString(R.string.details)};
            MenuClickListener clickListener = new MenuClickListener(this, fileInfo);
            builder.setItems(optionItems, clickListener);

            menuDialog = builder.create();
            menuDialog.show();

            // The long press is consumed, so no click follows when the finger lifts.
            return true;
        }

        // lets the option menu listener reach the adapter that owns this holder
        public FileListAdapter getAdapter() {
            return FileListAdapter.this;
        }

        public static RelativeLayout getRoot(FileViewHolder fileViewHolder) {
            return fileViewHolder.root;
        }

        public static TextView getNameView(FileViewHolder fileViewHolder) {
            return fileViewHolder.nameView;
        }

        public static TextView getPathView(FileViewHolder fileViewHolder) {
            return fileViewHolder.pathView;
        }

        public static TextView getSizeView(FileViewHolder fileViewHolder) {
            return fileViewHolder.sizeView;
        }
    }

    /**
     * A tap and a long press both report onAdClick, and the long press is consumed.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ImageView adImage;

        public AdViewHolder(View view) {
            super(view);

            adImage = view.findViewById(R.id.iv_ad);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            getListener(FileListAdapter.this).onAdClick();
        }

        @Override
        public boolean onLongClick(View v) {
            getListener(FileListAdapter.this).onAdClick();
            return true;
        }

        public static ImageView getAdImage(AdViewHolder viewHolder) {
            return viewHolder.adImage;
        }
    }
}
