/*
 * Collects identifier, storage, build and display facts about the device into two parallel arrays,
 * shows them as label/value rows, and lets the user share, save or copy them. onCreate loads an ad
 * banner, reads the app version, then calls getDeviceInformation, which fills labels and data,
 * binds them to the list through a SimpleAdapter and installs a per-row dialog. The menu code and
 * shareOrCreate later read the same arrays to build plain-text reports, so getDeviceInformation
 * must run first. Output leaves the app as an ACTION_SEND chooser or as a .txt file under an
 * "About My Device" folder on external storage. The static storage helpers all pass byte counts
 * through formatSize.
 */
package com.renrilix.mydeviceid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

public class AboutMyDevice extends Activity {
    /**
     * Assigned only on API 11 and later, in onCreateOptionsMenu; on older devices it stays null
     * and sharing goes through onOptionsItemSelected alone.
     */
    private ShareActionProvider mShareActionProvider;
    /**
     * Row captions, parallel to data: index i of each array forms one "Label: value" pair, so both
     * arrays must keep the same length and order.
     */
    private String[] labels;
    /**
     * Values for each caption; an entry can be null (for example VersionName when no VERSION_CODES
     * field matches), and string concatenation then prints it as "null".
     */
    private String[] data;
    private ListView list_view;
    SimpleAdapter simple_adapter;
    /**
     * Filled once in onCreate and used only as a suffix of the email subject.
     */
    String version_name;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// the next line.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_aboutmydevice);
        mAdView = findViewById(R.id.adView);
        // Registering the emulator as a test device makes the ads library serve test ads when the
        // app runs in an emulator.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);
        // Read before the menu exists so emailDeveloper can use it; it is an empty string if the
        // package lookup fails.
        version_name = getAppVersionName();

        list_view = findViewById(R.id.list_view);
        // Must run after list_view is assigned, since it sets the adapter on it, and before the
        // options menu is built, because getDefaultShareIntent loops over labels.
        getDeviceInformation();

    }

    // Create the share action provider
    @SuppressLint("NewApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the SDK options menu from XML
        getMenuInflater().inflate(R.menu.menu_aboutmydevice, menu);
        // Unable to use ShareActionProvider in android 2.3 and below
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The share provider is attached to the same mnu_Share item that onOptionsItemSelected
            // also handles.
            MenuItem shareItem = menu.findItem(R.id.mnu_Share);
            // Keeps the provider so its share intent can be set; the cast depends on the menu XML
            // declaring a ShareActionProvider for this item.
            mShareActionProvider = (ShareActionProvider) shareItem.getActionProvider();
            // Set the share intent of the share action provider.
            Intent shareIntent = getDefaultShareIntent();
            if (shareIntent != null) {
                // The intent is built once, so the provider shares the values as they were when
                // the menu was created.
                mShareActionProvider.setShareIntent(shareIntent);
            }
        }
        return true;
    }

    //Get default message to be shared
    private Intent getDefaultShareIntent() {
        // Builds the same "Label: value" lines as shareOrCreate but without the date header;
        // labels and data must already be filled or this loop throws.
        String information = "About My Device" + "\n\n";
        for (int i = 0; i < labels.length; i++) {
            information = information + labels[i] + ": " + data[i] + "\n";
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "About My Device");
        shareIntent.putExtra(Intent.EXTRA_TEXT, information);
        return shareIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Each known menu id returns true to mark the event as consumed; any other id falls
        // through to the superclass.
        switch (item.getItemId()) {
            case R.id.mnu_Share:
                // true selects the share chooser, false selects writing a file.
                shareOrCreate(true);
                result = true;
                break;
            case R.id.mnu_Save:
                shareOrCreate(false);
                result = true;
                break;
            case R.id.mnu_EmailDev:
                emailDeveloper();
                result = true;
                break;
            case R.id.mnu_RateApp:
                RateAboutMyDevice();
                result = true;
                break;
            case R.id.mnu_About:
                AboutApp();
                result = true;
                break;
            case R.id.mnu_Exit:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /*
     * Action to do depending on share_or_save; true for sharing, false for
	 * saving.
	 */
    @SuppressLint("SimpleDateFormat")
    private void shareOrCreate(Boolean share_or_save) {
		/*
		 * The current system date, in the long date format and upper case, is put
		 * in the text and in the file name "ABOUT MY DEVICE (date).txt".
		 */
        Date today = new Date();
        // The date uses the device locale's long format and is upper-cased with the same locale,
        // so the text and the file name change with the language setting.
        String FormattedDate = SimpleDateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(today).toUpperCase(Locale.getDefault());
        String information = "ABOUT MY DEVICE\n\nDate: " + FormattedDate + "\n\n";
        for (int i = 0; i < labels.length; i++) {
            // Appends one line per index, so a 16-entry array gives 16 lines after the "Date:"
            // header.
            information = information + labels[i] + ": " + data[i] + "\n";
        }

        if (share_or_save) {
            shareIt(information);
        } else {
            // The same date string is used in the file name, so saving twice on one day writes to
            // the same file name.
            createFile(information, "ABOUT MY DEVICE " + FormattedDate + ".txt");
        }
    }

    //Share through any app
    private Intent shareIt(String Body) {
        // Returns the bare intent, but the callers ignore it; what the user sees is the chooser
        // titled "Share via".
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "About My Device");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Body);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
        return sharingIntent;
    }

    //Create a file
    private void createFile(String Text, String Filename) {
        // Checked first so the user gets a message instead of an I/O failure when shared storage
        // is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//No external storage is available!
            Toast.makeText(AboutMyDevice.this, "External SD card is not mounted", Toast.LENGTH_LONG).show();
        } else {
            try {
                // Find the directory for the external storage directory
                String dirPath = Environment.getExternalStorageDirectory().getPath() + "/About My Device";
                File projDir = new File(dirPath);
                // If the directory doesn't exist, make directory
                if (!projDir.exists()) {
                    // Creates any missing parent directories as well; if this fails, the
                    // FileOutputStream below throws and the catch shows the error.
                    projDir.mkdirs();
                }
                File outputFile = new File(projDir, Filename);
                // FileOutputStream without an append flag truncates, so an existing file with this
                // name is overwritten, not extended.
                outputFile.createNewFile();
                FileOutputStream fOut = new FileOutputStream(outputFile);
                OutputStreamWriter myOutWriter =
                        new OutputStreamWriter(fOut);
                try {
                    myOutWriter.write(Text);
                    // Closing the writer flushes its buffered text and closes fOut too; the
                    // finally still closes fOut when write throws, so the stream is not left open.
                    myOutWriter.close();
                } finally {
                    fOut.close();
                }
                Toast.makeText(getBaseContext(),
                        Filename + " saved at " + projDir,
                        Toast.LENGTH_LONG).show();
            } //end try
            catch (Exception e) {
                // Any failure in creating or writing the file is reported only as a short toast
                // with the exception message.
                Toast.makeText(getBaseContext(), e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } //end else
    } //end createFile

    //App information
    public void AboutApp() {
        Intent i = new Intent(this, About.class);
        startActivity(i);
    }

    /**
     * Gathers every value first, then fills labels and data, builds one map per row, binds them to
     * the list and sets a click handler that offers Share, Save or Copy for a single row.
     */
    public void getDeviceInformation() {
        // These three start as "Unavailable" and keep that text if the telephony calls below throw
        // before reaching them.
        String IMEI = "Unavailable";
        String IMSI = "Unavailable";

        String SimSerialNumber = "Unavailable";


        String VersionName = null;
        String Manufacturer = Build.MANUFACTURER.toUpperCase(Locale.getDefault());
        String ModelNumber = Build.MODEL;
        String AndroidVersion = Build.VERSION.RELEASE;
        String SDKVersion = String.valueOf(Build.VERSION.SDK_INT);
        // Read from the secure settings table; it is listed first in the rows.
        String AndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String BuildNumber = Build.DISPLAY;
        String DeviceScreenDensity = DeviceScreenDensity();
        String TotalInternalMemory = getTotalInternalMemorySize();
        String AvailableInternalMemory = getAvailableInternalMemorySize();
        String TotalExternalMemory = getTotalExternalMemorySize();
        String AvailableExternalMemory = getAvailableExternalMemorySize();
        // Combines the formatSize outputs, for example "Available: 1GB | Total: 4GB".
        String InternalMemoryStatus = "Available: " + AvailableInternalMemory + " | Total: " + TotalInternalMemory;
        String ExternalMemoryStatus = "Available: " + AvailableExternalMemory + " | Total: " + TotalExternalMemory;

        // get the android version codename (the field of VERSION_CODES that holds SDK_INT)
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                // Picks the VERSION_CODES constant whose value equals SDK_INT. The loop does not
                // break, so if several constants share that value the last one reflected wins, and
                // if none match the field stays null.
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    VersionName = field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        try {
            TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Calls run in order, so an exception at getDeviceId leaves IMEI, IMSI and SIM serial
            // all as "Unavailable", while a failure at a later call keeps the earlier values.
            IMEI = telMgr.getDeviceId().toString();
            IMSI = telMgr.getSubscriberId();
            SimSerialNumber = telMgr.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Check the devices wi-fi MAC Address
        WifiManager wm_WifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // WifiManager may return a null or empty MAC address, which the check below replaces with
        // "Unavailable".
        String WifiMACAddress = wm_WifiManager.getConnectionInfo().getMacAddress();
        // Check the devices IP address
        String IPAddress = getLocalIpAddress();
        if (WifiMACAddress == null || WifiMACAddress.isEmpty()) {
            WifiMACAddress = "Unavailable";
        }

        //Check the devices Bluetooth address
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String BluetoothAddress;
        // The address is read only when an adapter exists and Bluetooth is turned on; otherwise
        // the row shows "Unavailable".
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            BluetoothAddress = bluetoothAdapter.getAddress();
        } else {
            BluetoothAddress = "Unavailable";
        }

        ArrayList<HashMap<String, String>> array_list = new ArrayList<>();

        HashMap<String, String> map = new HashMap<>();
        labels = new String[]{
                "Android ID",
                "SIM Serial Number",
                "Wi-Fi MAC Address",
                "Bluetooth Address",
                "IP Address",
                "International Mobile Station Equipment Identity (IMEI)",
                "International Mobile Subscriber Identity (IMSI)",
                "Internal Memory Status",
                "External Memory Status",
                "Manufacturer",
                "Model Number",
                "Android Version Name",
                "Android Version",
                "SDK Version",
                "Build Number",
                "Screen Density"
        };
        // Must stay in the same order as labels: data[i] is shown next to labels[i] in the list,
        // the share text and the file.
        data = new String[]{
                AndroidID,
                SimSerialNumber,
                WifiMACAddress,
                BluetoothAddress,
                IPAddress,
                IMEI,
                IMSI,
                InternalMemoryStatus,
                ExternalMemoryStatus,
                Manufacturer,
                ModelNumber,
                VersionName,
                AndroidVersion,
                SDKVersion,
                BuildNumber,
                DeviceScreenDensity
        };
        // Map keys that SimpleAdapter pairs by position with int_columnIds, so "Label" fills
        // R.id.Label and "Data" fills R.id.Data.
        String[] columnTags = new String[]{
                "Label",
                "Data"
        };
        int[] int_columnIds = new int[]{
                R.id.Label,
                R.id.Data
        };

        for (int i = 0; i < labels.length; i++) {
            map.put(columnTags[0], labels[i]);
            map.put(columnTags[1], data[i]);
            array_list.add(map);
            // A fresh map is needed for each row; reusing one map would add the same object 16
            // times and every row would show the last pair.
            map = new HashMap<>();
        }

        // Each row is inflated from listview_itemstyle and its two TextViews are filled from the
        // map entries.
        simple_adapter = new SimpleAdapter(this, array_list, R.layout.listview_itemstyle, columnTags, int_columnIds);

        list_view.setAdapter(simple_adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint({"NewApi", "SimpleDateFormat"})
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The pair is read back from the tapped row's views, not from the arrays, so the
                // dialog acts on exactly what is shown.
                TextView tv_label = view.findViewById(R.id.Label);
                final String Label = tv_label.getText().toString();
                TextView tv_Data = view.findViewById(R.id.Data);
                final String Data = tv_Data.getText().toString();
                // shareBody carries a heading for sharing or saving; CopyString is the bare pair
                // for the clipboard.
                final String shareBody = "About My Device" + "\n\n" + Label + ": " + Data;
                final String CopyString = Label + ": " + Data;
                AlertDialog.Builder adb = new AlertDialog.Builder(AboutMyDevice.this);
                adb.setIcon(android.R.drawable.ic_dialog_info);
                adb.setTitle("What would you like to do?");
                adb.setMessage("What would you like to do with this information?");
                adb.setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        shareIt(shareBody);
                    }
                });
                adb.setNegativeButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The file is named after the caption, for example "SDK Version.txt", in
                        // the same folder as full reports.
                        createFile(shareBody, Label + ".txt");
                    }
                });
                adb.setNeutralButton("Copy", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // To copy to clipboard
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", CopyString);
                            // Set the clipboard's primary clip.
                            clipboard.setPrimaryClip(clip);
                        }
                        else {
                            ClipboardManager clipboard = (ClipboardManager)
                                    getSystemService(CLIPBOARD_SERVICE);
                            clipboard.setText(CopyString);
                        }
                        // The toast appears after either branch, since both set the clipboard.
                        Toast.makeText(getApplicationContext(),
                                "Information copied", Toast.LENGTH_LONG).show();
                    }
                });
                adb.show();
            } // End On click
        }); // end setOnItemClickListener
    } // end getDeviceInformation

    //Obtain the first non-loopback IPv4 address
    public String getLocalIpAddress() {
        // Walks every interface and each of its addresses, returning the first address that is not
        // loopback and passes the IPv4 check; IPv6 addresses are skipped.
        try {
            Enumeration<NetworkInterface> enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (enumNetworkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworkInterfaces.nextElement();
                Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
                while (enumInetAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumInetAddress.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();

                        if (InetAddressUtils.isIPv4Address(ip)) {
                            return ip;
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e("IP Address", e.toString());
        }
        // Reached when no address qualifies or enumeration throws, so callers receive an empty
        // string, never null.
        return "";
    }

    //Detection of the device screen density
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public String DeviceScreenDensity() {
        String DeviceScreenDensity;
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // Only exact bucket values map to a name (120, 160, 240, 320 and 480 dpi); any other
        // density, such as 420 or 640 dpi, gives "Unknown".
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                DeviceScreenDensity = "Low Density (LDPI)";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                DeviceScreenDensity = "Standard/Medium Density (MDPI)";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                DeviceScreenDensity = "High Density (HDPI)";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                DeviceScreenDensity = "Extra High Density (XHDPI)";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                DeviceScreenDensity = "Extra High Density II (XXHDPI)";
                break;
            default:
                DeviceScreenDensity = "Unknown";
                break;
        }

        return DeviceScreenDensity;

    }

    //Check to see if external storage is mounted
    public static boolean externalMemoryAvailable() {
        // Only the MEDIA_MOUNTED state counts; read-only or removed storage makes the external
        // size helpers return "0MB".
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//Environment.MEDIA_MOUNTED = mounted
    }

    //Method to get the available internal memory size
    @SuppressWarnings("deprecation")
    public static String getAvailableInternalMemorySize() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        // Bytes = block size times free blocks available to apps; for example 4096 × 262144 =
        // 1073741824, which formatSize turns into "1GB".
        return formatSize(availableBlocks * blockSize);

    }

    //Method to get the total internal memory size
    @SuppressWarnings("deprecation")
    public static String getTotalInternalMemorySize() {

        File path = Environment.getDataDirectory();//returns the user data directory
        StatFs stat = new StatFs(path.getPath());//Retrieve overall information about the space on a filesystem.
        long blockSize = stat.getBlockSize();//Size in bytes of each filesystem block
        long totalBlocks = stat.getBlockCount();//total number of blocks

        // Same calculation as above but with the total block count, so the value covers the whole
        // data partition, not only free space.
        return formatSize(totalBlocks * blockSize);

    }

    //Method to get the available external memory size
    @SuppressWarnings("deprecation")
    public static String getAvailableExternalMemorySize() {
        // Without this check StatFs would be built for a path that may not be mounted.
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();

            return formatSize(availableBlocks * blockSize);
        } else {
            return "0MB";
        }
    }

    //Method to get the total external memory size
    @SuppressWarnings("deprecation")
    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();

            return formatSize(totalBlocks * blockSize);
        } else {
            return "0MB";
        }
    }

    /**
     * Divides by 1024 up to three times with integer division, so fractions are dropped: 1536
     * gives "1KB", and 5368709120 goes 5242880 KB, then 5120 MB, then "5GB". Values of 1024 GB or
     * more stay in GB, and negative input stays in bytes.
     */
    public static String formatSize(long size) {
        String suffix = "B";

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = "GB";
                    size /= 1024;
                }
            }
        }

        return String.valueOf(size) + suffix;

    }

    /**
     * The message/rfc822 type narrows the chooser to email apps; the subject carries the app
     * version read in onCreate.
     */
    public void emailDeveloper() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "About My Device " + version_name);
        email.setType("message/rfc822");
        // If no app can handle the intent, StartMyActivity returns false and a toast is shown
        // instead of a crash.
        if (!StartMyActivity(email)) {
            Toast.makeText(this, "Unable to find an email app.", Toast.LENGTH_LONG).show();
        }
    }

    private void RateAboutMyDevice() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Tries the store app's market: scheme first; if nothing handles it, the same intent is
        // retried with a web URL for the same package.
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        if (!StartMyActivity(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (!StartMyActivity(intent)) {
                Toast.makeText(this, "Unable to open Google Play.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Turns ActivityNotFoundException into false so callers can try a fallback; other exceptions
     * from startActivity are not caught.
     */
    private boolean StartMyActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public String getAppVersionName() {
        String versionName = "";
        try {
            // Flags 0 requests only the basic package info, which already includes versionName.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionName;
    }

    /**
     * This and the lifecycle overrides below only call the superclass and add no behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
