/*
 * Shows the version name that the package manager records for this app, prefixed with "Version ".
 */
package com.renrilix.mydeviceid;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

//Shows the app's name and its version name
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Starts empty so that, if this package's info can't be found, the line reads just
        // "Version " rather than failing.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText("Version " + versionName);
    }
}
