/*
 * Runs the main device-info activity under Robolectric and checks what it lists and what its menu,
 * action bar and row dialog send out. Before each test, setUpDevice fixes the inputs: a known
 * Android ID, known sizes for the data partition and mounted external storage. start() then builds
 * the activity, and helpers rebuild the expected values. today() gives the upper-cased date that
 * dated texts carry, savedFile() locates the output folder, and sent() checks the chooser wrapper
 * and returns the inner send intent. Toasts, started intents and dialogs are read back through
 * Robolectric shadows.
 */
package com.renrilix.mydeviceid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ActivityChooserModel;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutMyDeviceTest {
    /**
     * The first two rows as shared and saved text shows them, one "Label: Data" pair per line
     * ending in a newline; the SIM serial row is expected to read Unavailable.
     */
    private static final String ROWS = "Android ID: id-42\nSIM Serial Number: Unavailable\n";

    private Application context;

    @Before
    public void setUpDevice() {
        context = RuntimeEnvironment.getApplication();
        // Fixes the first row so ROWS and the list test can expect id-42.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id-42");
        // 4 MB in all, 2 MB available
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 512);
        // Mounted storage lets the save tests write files; saveWithoutStorageOnlyToasts replaces
        // this state before it starts the activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private AboutMyDevice start() {
        // setup() creates, starts, resumes and shows the activity, so the options menu exists for
        // clickMenuItem.
        return Robolectric.buildActivity(AboutMyDevice.class).setup().get();
    }

    private static String today() {
        // Long date in the default locale, upper-cased to match the all-caps heading of the dated
        // share and save texts.
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(new Date())
                .toUpperCase(Locale.getDefault());
    }

    private static File savedFile(String name) {
        // Saved files go into an "About My Device" folder under external storage; savedFile("")
        // gives the folder itself, which the save toasts name.
        return new File(Environment.getExternalStorageDirectory(), "About My Device/" + name);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static Intent sent(Intent chooser) {
        // Each chooser is expected to carry the title "Share via" and wrap a plain-text
        // ACTION_SEND with the app name as subject, so callers check only the body.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("About My Device", send.getStringExtra(Intent.EXTRA_SUBJECT));
        return send;
    }

    @Test
    public void mainScreenListsTheDeviceRowsInOrder() {
        ListView list = (ListView) start().findViewById(R.id.list_view);
        // Sixteen rows in all; only the first, the eighth and the last are spot-checked.
        assertEquals(16, list.getCount());
        // The memory values come from the data-directory stats registered in setUpDevice, and MDPI
        // is the density Robolectric uses when no qualifier is set.
        String[] expected = {
                "Android ID: id-42",
                "Internal Memory Status: Available: 2MB | Total: 4MB",
                "Screen Density: Standard/Medium Density (MDPI)"};
        int[] positions = {0, 7, 15};
        for (int i = 0; i < positions.length; i++) {
            // Each list item is a map keyed "Label" and "Data".
            Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(positions[i]);
            assertEquals(expected[i], row.get("Label") + ": " + row.get("Data"));
        }
    }

    @Test
    public void adBannerLoadsATestAd() {
        // The ad view reads "Test ad" only when the activity's request names the emulator as a
        // test device.
        assertEquals("Test ad", ((TextView) start().findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void actionBarShareCarriesEveryRow() {
        start();
        // The action-bar provider keeps its intent in the chooser model for the default history
        // file, so the test reads it back from there.
        Intent share = ActivityChooserModel.get(context, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("About My Device", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Unlike the menu share, this text has a mixed-case heading and no date line.
        assertTrue(text.startsWith("About My Device\n\n" + ROWS));
        assertTrue(text.endsWith("Screen Density: Standard/Medium Density (MDPI)\n"));
    }

    @Test
    public void menuShareOpensAChooserWithTheDatedText() {
        AboutMyDevice activity = start();
        shadowOf(activity).clickMenuItem(R.id.mnu_Share);
        String text = sent(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT);
        // The menu share puts an upper-case heading and today's date before the rows.
        assertTrue(text.startsWith("ABOUT MY DEVICE\n\nDate: " + today() + "\n\n" + ROWS));
    }

    @Test
    public void menuSaveWritesTheDatedFile() throws Exception {
        AboutMyDevice activity = start();
        shadowOf(activity).clickMenuItem(R.id.mnu_Save);
        // The file name is the dated heading plus .txt, and the toast names both the file and its
        // folder.
        String name = "ABOUT MY DEVICE " + today() + ".txt";
        File file = savedFile(name);
        assertTrue(read(file).startsWith("ABOUT MY DEVICE\n\nDate: " + today() + "\n\n" + ROWS));
        assertEquals(name + " saved at " + file.getParentFile(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutStorageOnlyToasts() {
        // Read-only media counts as not mounted, so saving only shows a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        AboutMyDevice activity = start();
        shadowOf(activity).clickMenuItem(R.id.mnu_Save);
        assertEquals("External SD card is not mounted", ShadowToast.getTextOfLatestToast());
        // savedFile("") is the folder, so its absence shows that nothing was written.
        assertFalse(savedFile("").exists());
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The row after internal memory reports 0MB of 0MB when storage isn't mounted.
        assertEquals("Available: 0MB | Total: 0MB", ((Map<?, ?>) list.getItemAtPosition(8)).get("Data"));
    }

    @Test
    public void emailDeveloperNamesTheVersion() {
        AboutMyDevice activity = start();
        shadowOf(activity).clickMenuItem(R.id.mnu_EmailDev);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"developer@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject appends the version name, here 1.0.
        assertEquals("About My Device 1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // With activity checking on, nothing resolves the email intent, so the second click shows
        // the toast instead of starting an activity.
        shadowOf(context).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.mnu_EmailDev);
        assertEquals("Unable to find an email app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAppOpensTheMarket() {
        AboutMyDevice activity = start();
        shadowOf(activity).clickMenuItem(R.id.mnu_RateApp);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.renrilix.mydeviceid", rate.getDataString());
    }

    @Test
    public void rateAppFallsBackToTheWebPageThenToAToast() {
        // With checking on and nothing registered, neither the market link nor the web page
        // resolves, so the first click only shows a toast.
        shadowOf(context).checkActivities(true);
        AboutMyDevice activity = start();
        shadowOf(activity).clickMenuItem(R.id.mnu_RateApp);
        assertEquals("Unable to open Google Play.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String page = "https://play.google.com/store/apps/details?id=com.renrilix.mydeviceid";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a handler for the web page only; the market link still fails, so the next
        // click falls back to the page.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(activity).clickMenuItem(R.id.mnu_RateApp);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        AboutMyDevice activity = start();
        shadowOf(activity).clickMenuItem(R.id.mnu_About);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        // The started intent is only recorded, so About is built from it here to check its text.
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        assertEquals("About My Device", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void exitClosesTheScreen() {
        AboutMyDevice activity = start();
        shadowOf(activity).clickMenuItem(R.id.mnu_Exit);
        assertTrue(activity.isFinishing());
    }

    private AlertDialog tapFirstRow(AboutMyDevice activity) {
        // Tapping a row opens a three-button dialog: positive shares, negative saves and neutral
        // copies, as the test below checks.
        shadowOf((ListView) activity.findViewById(R.id.list_view)).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("What would you like to do?", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so that work posted by the button, such as a toast or started
        // intent, runs before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedRowSharesSavesAndCopies() throws Exception {
        AboutMyDevice activity = start();
        // Single-row text: plain heading, blank line, then the row with no trailing newline; the
        // saved file takes the row's label as its name.
        String row = "About My Device\n\nAndroid ID: id-42";

        press(tapFirstRow(activity), AlertDialog.BUTTON_POSITIVE);
        assertEquals(row, sent(shadowOf(activity).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));

        press(tapFirstRow(activity), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(row, read(savedFile("Android ID.txt")));
        assertEquals("Android ID.txt saved at " + savedFile(""), ShadowToast.getTextOfLatestToast());

        press(tapFirstRow(activity), AlertDialog.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Android ID: id-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Information copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void screenDensityNamesKnownDensitiesOnly() {
        // xhdpi has a named density; after setQualifiers, a fresh start() sees xxxhdpi, which
        // DeviceScreenDensity doesn't name.
        assertEquals("Extra High Density (XHDPI)", start().DeviceScreenDensity());
        RuntimeEnvironment.setQualifiers("xxxhdpi");
        assertEquals("Unknown", start().DeviceScreenDensity());
    }

    @Test
    public void formatSizeDividesUpToGigabytes() {
        // The size is truncated in each unit: 5MB plus 1000 bytes prints 5MB, 4,096,000,000 bytes
        // (about 3.8GB) prints 3GB, and 2^41 bytes stays 2048GB because GB is the largest unit.
        assertEquals("0B", AboutMyDevice.formatSize(0));
        assertEquals("512B", AboutMyDevice.formatSize(512));
        assertEquals("1KB", AboutMyDevice.formatSize(1024));
        assertEquals("5MB", AboutMyDevice.formatSize(5L * 1024 * 1024 + 1000));
        assertEquals("1GB", AboutMyDevice.formatSize(1L << 30));
        assertEquals("3GB", AboutMyDevice.formatSize(4_096_000_000L));
        assertEquals("2048GB", AboutMyDevice.formatSize(1L << 41));
    }
}
