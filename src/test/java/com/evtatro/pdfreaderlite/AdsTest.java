/*
 * Robolectric tests of the ad paths. They cover the first remote config fetch, banners and
 * in-house ad rows on the home list, the interstitial on every second count, the viewer's ad
 * button, and the no-values case. Each test resets the device through AppHost.device. It then
 * either sets server values for the screen's own fetch or activates them up front with config
 * before starting a screen.
 */
package com.evtatro.pdfreaderlite;

import static com.evtatro.pdfreaderlite.AppHost.*;
import static com.evtatro.pdfreaderlite.HomeTest.startHome;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.prefs.Prefs;

import com.evtatro.pdfreader.pdf.tool.basic.pdfviewer.lite.R;
import com.evtatro.pdfreaderlite.ui.ActivityHome;
import com.evtatro.pdfreaderlite.ui.ActivityShowFile;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Every ad unit key gets a non-empty id of the form "unit-" plus the key, so every banner and
     * interstitial path loads.
     */
    static Map<String, Object> adValues() {
        Map<String, Object> values = new HashMap<>();
        for (String key : new String[] {"ad_id_home_top", "ad_id_home_bottom_2", "ad_id_view_top",
                "ad_id_view_bottom_2", "ad_id_interstitial_home", "ad_id_native_exit"}) {
            values.put(key, "unit-" + key);
        }
        values.put("show_qureka_home", "true");
        values.put("show_qureka_view", "true");
        // The first ad row goes at position 2, with 3 file rows between ads; the trace at the home
        // list assertion shows the result.
        values.put("qureka_first_index", 2);
        values.put("qureka_interval", 3);
        return values;
    }

    /**
     * Exactly one child is expected: loadBannerAd cleared the holder, added one AdView, and the
     * listener made it visible after loading.
     */
    static void assertBanner(ViewGroup holder) {
        assertEquals(1, holder.getChildCount());
        assertTrue(holder.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, holder.getChildAt(0).getVisibility());
    }

    @Test
    public void aFetchIsActivatedRecordedAndRefreshesTheAds() {
        device(true);
        // device() leaves this flag false, so the screen registers for onConfigReady before
        // fetching. Only the live fetch of the server values can then record the flag and load the
        // top banner, without reopening the screen.
        assertFalse(Prefs.getBooleanPref("key_remote_config_fetched_once", false));
        FirebaseRemoteConfig.getInstance().setServerValues(adValues());
        ActivityHome home = startHome();
        assertTrue(Prefs.getBooleanPref("key_remote_config_fetched_once", false));
        assertEquals("unit-ad_id_home_top", home.config.getString("ad_id_home_top"));
        assertBanner(home.findViewById(R.id.ll_ad_holder_top));
    }

    @Test
    public void homeShowsBannersAndAdRowsThatOpenTheAdLink() throws Exception {
        device(true);
        // The values are activated before the screen starts, so it reads them at once without
        // waiting for a fetch.
        config(adValues());
        for (int i = 0; i < 10; i++) pdf("file" + i + ".pdf", 10, 1000);
        ActivityHome home = startHome();

        assertBanner(home.findViewById(R.id.ll_ad_holder_top));
        assertBanner(home.findViewById(R.id.ll_ad_holder_bottom));
        RecyclerView list = home.findViewById(R.id.rv_files);
        StringBuilder adRows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (1 == list.getAdapter().getItemViewType(i)) adRows.append(i).append(' ');
        }
        // With 10 files, the list runs file 0, file 1, ad, files 2 to 4, ad, files 5 to 7, ad,
        // files 8 and 9. That is 13 items, with ad rows at 2, 6 and 10.
        assertEquals("2 6 10 ", adRows.toString());
        // Child 2 is the first ad row, and its tap opens the ad link with source Docs.
        list.getChildAt(2).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("from=Docs"));
    }

    @Test
    public void anInterstitialShowsWhenDueAndTheNextOneLoads() throws Exception {
        device(true);
        config(adValues());
        pdf("report.pdf", 10, 1000);
        ActivityHome home = startHome();
        // At start, the home screen loaded an interstitial from ad_id_interstitial_home.
        InterstitialAd first = home.interstitialAd;
        assertTrue(first.isLoaded());

        // Count 1 is odd, so no ad is due, and the same held object is still there after the
        // pause.
        Prefs.putIntPref("key_home_screen_count", 1);
        home.onItemClick(new app.cache.records.FileInfo());
        home.onPause();
        assertSame(first, home.interstitialAd);

        // Count 2 is even, so the held ad is shown. A fresh InterstitialAd then replaces it and
        // finishes loading.
        Prefs.putIntPref("key_home_screen_count", 2);
        home.onItemClick(new app.cache.records.FileInfo());
        home.onPause();
        assertNotSame(first, home.interstitialAd);
        assertTrue(home.interstitialAd.isLoaded());
    }

    @Test
    public void theViewerShowsItsAdButtonThatOpensTheAdLink() throws Exception {
        device(true);
        config(adValues());
        File report = pdf("report.pdf", 10, 1000);
        // The viewer takes the same top banner, and with show_qureka_view on it shows an ad button
        // whose link carries source File.
        ActivityShowFile viewer = ViewerTest.open(report).get();
        assertBanner(viewer.findViewById(R.id.ll_ad_holder_top));
        View button = viewer.findViewById(R.id.iv_qureka);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent link = shadowOf(viewer).getNextStartedActivity();
        assertTrue(link.getDataString().endsWith("from=File"));
    }

    @Test
    public void withoutValuesNoAdShows() throws Exception {
        device(true);
        for (int i = 0; i < 4; i++) pdf("file" + i + ".pdf", 10, 1000);
        ActivityHome home = startHome();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll_ad_holder_top)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ll_ad_holder_bottom)).getChildCount());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rv_files)).getAdapter().getItemCount());

        // The file is never written; only the ad button's visibility is checked, and it stays GONE
        // because the flag is off.
        ActivityShowFile viewer = ViewerTest.open(new File(home.getExternalFilesDir(null).getParent(), "x.pdf")).get();
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_qureka).getVisibility());
    }
}
