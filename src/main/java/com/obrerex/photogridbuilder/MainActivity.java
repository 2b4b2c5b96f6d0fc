/*
 * Acts as the home screen. Each creation button either opens its screen directly or, when ads are
 * on and interstitialAd.a() returns true, stores a code in pendingGridType and calls
 * interstitialAd.b() instead. onCreate turns ads on only when isExpired() finds expiryDate in the
 * past, and it sends a launcher shortcut request once, guarded by a flag in private preferences.
 * Back presses open RateDialogActivity while its saved count is at most 5. onResume finishes this
 * screen if that dialog stored its close flag. onDestroy empties BitmapCache.
 */
package com.obrerex.photogridbuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;

import com.obrerex.fotogrids.multiimagepicker.GalleryActivity;
import com.obrerex.photogridbuilder.freeform.StickerActivityFreeCollage;
import com.obrerex.phototimes.view.FilmStripView;
import com.valdaza.minebex.R;
import com.rate.lib.RateDialogActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdEventListener;
import unnamed.BitmapCache;
import unnamed.fr;
import unnamed.fs;
import unnamed.fu;
import unnamed.kC;
import unnamed.ky;
import unnamed.kz;

public class MainActivity extends Activity {
    public Context context;
    /**
     * Codes written to pendingGridType when a button is diverted to the interstitial. They are
     * separate from the 101 to 106 "type" extras sent to StyleChooserActivity.
     */
    public int regularGridType = 1;
    public int irregularGridType = 2;
    public int shapesGridType = 3;
    public int advanceGridType = 4;
    public int fifthType = 5;
    public int freeCollageType = 6;
    public int seventhType = 7;
    public int eighthType = 8;
    public int circularPipType = 9;

    /**
     * Read only by isExpired(). Ads stay off until the device clock passes this time.
     */
    private static String expiryDate = "2016-08-30T09:27:37Z";

    private static String preferencesName = "com.kunkun.minebex";

    private SharedPreferences prefs;
    private fu interstitialAd;
    private boolean adsEnabled = false;
    private boolean rateDialogShown = false;
    private int counter = 0;

    /**
     * Returns true when expiryDate is strictly before now, and also when parsing throws, because
     * flag starts true and only a successful parse that is not before now clears it. Example: a
     * parsed time one hour ahead makes before(now) false, so flag becomes false and ads stay off.
     * A time one hour behind keeps flag true.
     */
    private static boolean isExpired()
    {
        boolean flag;
        flag = true;
        // The quoted 'Z' is matched as a literal, so the string is read in the device's default
        // time zone rather than as UTC.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try
        {
            Date date = simpledateformat.parse(expiryDate);
            if (!date.before(new Date()))
                flag = false;
        } catch (Exception exception)
        {
            // an unparsable date leaves the flag set
        }
        return flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starter);

        prefs = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // Changing this key string would make existing installs send the shortcut request again.
        Boolean exist = prefs.getBoolean("created_shorcut", false);
        if (!exist)
        {

            // The shortcut fires this intent, which reopens this activity with the MAIN action.
            final Intent launchIntent = new Intent(getApplicationContext(),
                    MainActivity.class);
            launchIntent.setAction("android.intent.action.MAIN");


            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                    getString(R.string.app_name));
            // Asks the launcher not to add a second icon when one with this name already exists.
            intent.putExtra("duplicate", false);
            Parcelable icon = Intent.ShortcutIconResource.fromContext(
                    getApplicationContext(), R.drawable.logo_app);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

            // No result comes back from this broadcast, so the flag below is set even if no
            // launcher handles the action.
            getApplicationContext().sendBroadcast(intent);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("created_shorcut", true);
            // commit() writes synchronously, so the flag is stored before onCreate continues.
            editor.commit();
        }

        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        display.getHeight();
        context = this;
        // interstitialAd is created only when this is true. Every gated handler tests adsEnabled
        // first, and && short-circuits, so interstitialAd.a() is never reached while
        // interstitialAd is null.
        adsEnabled = isExpired();
        if (adsEnabled)
        {
            interstitialAd = new fu(this);
            interstitialAd.a(getString(R.string.admob_full_id));
            fr adRequest = (new fs()).a("64D851334A1A738B47C4DF15B80A23D1").a("56C5F6B017D613FE14F1B926BC456E39").a("8F1F546F7621C8AA2E97110B5EB7B8C7").a();

            interstitialAd.a(adRequest);
            interstitialAd.a(new AdEventListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only onBackPressed sets rateDialogShown. The close flag in RateDialogActivity's
        // preferences is therefore checked only after that screen was started from here.
        if (rateDialogShown) {
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences(RateDialogActivity.PREFS_NAME, MODE_PRIVATE);
            if (prefs.getBoolean(RateDialogActivity.KEY_CLOSE_APP, false))
                finish();
        }
        // Resets a static field shared through FilmStripView each time this screen comes back to
        // the front.
        FilmStripView.mode = 21;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back either opens the rating screen or
        // finishes. Example: a saved KEY_COUNT of 3 starts RateDialogActivity and sets
        // rateDialogShown, so this activity stays. A count of 6 calls finish().
        Context context = this.context;
        boolean showGoogleDocs = true;
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(RateDialogActivity.PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int enterCount = prefs.getInt(RateDialogActivity.KEY_COUNT, 0);
        if (enterCount <= 5) {
            // The form link travels as an extra for RateDialogActivity.
            Intent intent = new Intent(context, RateDialogActivity.class);
            intent.putExtra("link_google_docs",
                    "https://docs.google.com/forms/d/e/FORM_ID/viewform");
            context.startActivity(intent);
            showGoogleDocs = true;
        } else {
            showGoogleDocs = false;
        }
        if (!showGoogleDocs)
            finish();
        else
            rateDialogShown = true;
    }

    /**
     * Opens the saved-creations screen with no interstitial check.
     */
    public void onViewCreations(View v)
    {
        Intent goToCreationsIntent = new Intent(this, YourCreationActivity.class);
        startActivity(goToCreationsIntent);
    }

    public int pendingGridType;

    /**
     * Pattern shared by the gated handlers. If ads are on and interstitialAd.a() returns true,
     * only pendingGridType is set and interstitialAd.b() is called, with no navigation here.
     * Otherwise StyleChooserActivity opens with type 101.
     */
    public void onRegularGrid(View view)
    {
        if (adsEnabled && interstitialAd.a())
        {
            pendingGridType = regularGridType;
            interstitialAd.b();
        }
        else
        {
            Intent intent = (new Intent()).setClass(this, StyleChooserActivity.class);
            intent.putExtra("type", 101);
            startActivity(intent);
        }
    }

    /**
     * Same flow as onRegularGrid, with type 102.
     */
    public void onIrregularGrid(View view)
    {
        if (adsEnabled && interstitialAd.a())
        {
            pendingGridType = irregularGridType;
            interstitialAd.b();
        }
        else
        {
            Intent intent = (new Intent()).setClass(this, StyleChooserActivity.class);
            intent.putExtra("type", 102);
            startActivity(intent);
        }
    }

    /**
     * Same flow, with type 103.
     */
    public void onShapes(View view)
    {
        if (adsEnabled && interstitialAd.a())
        {
            pendingGridType = shapesGridType;
            interstitialAd.b();
        }
        else
        {
            Intent intent = (new Intent()).setClass(this, StyleChooserActivity.class);
            intent.putExtra("type", 103);
            startActivity(intent);
        }
    }

    /**
     * Never gated. Opens the image picker with multi_selection on and a max extra of 5.
     */
    public void onAdvanceGrid(View view)
    {
        Intent intent = (new Intent()).setClass(this, GalleryActivity.class);
        intent.putExtra("multi_selection", true);
        intent.putExtra("max", 5);
        startActivity(intent);
    }

    /**
     * Same gate, but the fallback opens StickerActivityFreeCollage directly with an empty url
     * extra instead of going through StyleChooserActivity.
     */
    public void onFreeCollage(View view)
    {
        if (adsEnabled && interstitialAd.a())
        {
            pendingGridType = freeCollageType;
            interstitialAd.b();
            return;
        } else
        {
            Intent intent1 = new Intent();
            intent1.setClass(this, StickerActivityFreeCollage.class);
            intent1.putExtra("url", "");
            startActivity(intent1);
            return;
        }
    }

    /**
     * The 106 code makes StyleChooserActivity show circular frames in three columns.
     */
    public void onCircularPIP(View view)
    {
        if (adsEnabled && interstitialAd.a())
        {
            pendingGridType = circularPipType;
            interstitialAd.b();
        }
        else
        {
            Intent intent = new Intent(this, StyleChooserActivity.class);
            intent.putExtra("type", 106);
            startActivity(intent);
        }
    }

    /**
     * Acts only on request code 0 with RESULT_OK and a non-null result. The result intent is
     * copied, so all its extras reach StickerActivity and only the target class is replaced.
     */
    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        if (j != RESULT_OK) {
            return;
        }
        if (intent == null) {
            return;
        }
        if (i == 0)
        {
            Intent intent2 = new Intent(intent);
            intent2.setClass(this, StickerActivity.class);
            startActivity(intent2);
        }
    }


    /**
     * Each onAdN handler passes the tracker a kz built from "CrossPromotion" and "AppN", then
     * "CrossPromote" and a built ky. It then opens a market: listing in a new task. The handlers
     * differ only in label and package.
     */
    public void onAd1(View view) {
        kC tracker = ((ApplicationController) this
                .getApplication()).getTracker();
        tracker.a((new kz())
                .a("CrossPromotion").b("App1").c("App1").a());
        tracker.a("CrossPromote");
        tracker.a((new ky()).a());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.example.keypad"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    public void onAd2(View view) {
        kC tracker = ((ApplicationController) this
                .getApplication()).getTracker();
        tracker.a((new kz())
                .a("CrossPromotion").b("App2").c("App2").a());
        tracker.a("CrossPromote");
        tracker.a((new ky()).a());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.example.musicplayer"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onAd3(View view) {
        kC tracker = ((ApplicationController) this
                .getApplication()).getTracker();
        tracker.a((new kz())
                .a("CrossPromotion").b("App3").c("App3").a());
        tracker.a("CrossPromote");
        tracker.a((new ky()).a());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.example.photoframe"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onAd4(View view) {
        kC tracker = ((ApplicationController) this
                .getApplication()).getTracker();
        tracker.a((new kz())
                .a("CrossPromotion").b("App4").c("App4").a());
        tracker.a("CrossPromote");
        tracker.a((new ky()).a());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.example.magic"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    public void onAd5(View view) {
        kC tracker = ((ApplicationController) this
                .getApplication()).getTracker();
        tracker.a((new kz())
                .a("CrossPromotion").b("App5").c("App5").a());
        tracker.a("CrossPromote");
        tracker.a((new ky()).a());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.example.screenlock"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onAd6(View view) {
        kC tracker = ((ApplicationController) this
                .getApplication()).getTracker();
        tracker.a((new kz())
                .a("CrossPromotion").b("App6").c("App6").a());
        tracker.a("CrossPromote");
        tracker.a((new ky()).a());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.example.mirrorphoto"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy()
    {
        // The cache is cleared, reset, then cleared again. System.gc() only requests a collection,
        // and super.onDestroy() runs last.
        BitmapCache.getInstance().clearCache();
        BitmapCache.getInstance().reset();
        BitmapCache.getInstance().clearCache();
        System.gc();
        super.onDestroy();

    }

}
