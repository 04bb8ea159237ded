/*
 * Host-side Robolectric shadow, not part of the app. On SDK 35, Robolectric 4.18.1 does not support
 * IPackageManager.registerPackageMonitorCallback, which the framework's PackageMonitor calls when
 * ShareActionProvider.setShareIntent builds its chooser model; without this, the screen can't start.
 * Here register does nothing.
 */
package com.renrilix.mydeviceid;

import android.content.Context;
import android.os.Looper;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {

    @Implementation
    protected void register(Context context, Looper thread, UserHandle user, boolean externalStorage) {
    }
}
