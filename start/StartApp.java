/*
 * The start: mvn -B -Pstart test -Dpdfs=<folder>. Robolectric is the app's host here, and this
 * does the host's part only: the PDFs of the folder go into the device's external storage, the
 * MediaStore stand-in answers for them, storage access is granted as a user would grant it, and
 * the launcher's activity starts through the manifest's application. It prints the rows that the
 * home list shows and saves a picture of the screen (target/home.png). It is not a test.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;

import device.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Native graphics mode makes decor.draw render real pixels into the bitmap, so the saved screen is
 * not blank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // listFiles returns null when the path is not a directory, and the filter matches the
        // extension in any case, so "A.PDF" counts.
        File[] pdfs = new File(System.getProperty("pdfs", ".")).listFiles((dir, name) -> name.toLowerCase().endsWith(".pdf"));
        if (null == pdfs || 0 == pdfs.length) System.out.println("No PDF files in the folder given with -Dpdfs");
        else for (File pdf : pdfs) Files.copy(pdf.toPath(), new File(storage, pdf.getName()).toPath());

        // The provider is registered under the "media" authority, so the app's MediaStore queries
        // reach it. This is done before launch so that the home list finds the copied files.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        Application application = RuntimeEnvironment.getApplication();
        // Granted before the activity starts, so it sees the permission as already held.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The manifest's launcher intent names the activity class, which is loaded by name and
        // then built with that same intent.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted to the main looper, such as loading the list, before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.rv_files);
        // getChildCount counts only laid-out rows, so rows below the visible screen are not
        // printed.
        System.out.println("Home shows " + list.getChildCount() + " rows:");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_file_name);
            // A row without a file-name view is treated as an ad row.
            if (null == name) System.out.println("  (ad)");
            else System.out.println("  " + name.getText() + " | " + ((TextView) row.findViewById(R.id.tv_size)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.tv_path)).getText());
        }
        TextView message = activity.findViewById(R.id.tv_message);
        if (View.VISIBLE == message.getVisibility()) System.out.println("Message: " + message.getText());

        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the width or height is zero, so the decor must already have been
        // laid out by setup().
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The screenshot system property must be set. A null path makes the File constructor throw
        // NullPointerException.
        File png = new File(System.getProperty("screenshot"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }
}
