/*
 * A fixed table of drawable ids for the in-house ad, with no logic; adding an image only means
 * adding to this array.
 */
package app.viewer.ads;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;

public class AdConfig {

    /**
     * Drawable ids of the in-house ad images, shown in the home list's ad rows and on the viewer's
     * ad button.
     */
    public static final Integer[] adIds = {R.drawable.qureka_ad_1, R.drawable.qureka_ad_2,
            R.drawable.qureka_ad_3};
}
