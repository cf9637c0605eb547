// Stand-in for the Akamai Bot Manager Premier mobile SDK (com.akamai.botman, AkamaiBMP): not served by the registry; only the members this app calls.
package com.akamai.botman;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Collects what it can know about the device and the app at initialize and gives it back, hashed,
 * as the sensor data string sent in the X-acf-sensor-data header. It gathers no touch or motion
 * data: the string is "1,a,&lt;device hash&gt;,&lt;request hash&gt;$&lt;count&gt;,&lt;ms since init&gt;$$", where
 * the device hash covers device, app and base URL, and the request hash also covers the count and
 * time, so each call gives a different string. Empty before initialize.
 */
public final class CYFMonitor {
    private static String deviceInfo;
    private static String deviceHash;
    private static long initializedAt;
    private static long sensorCount;

    private CYFMonitor() {
    }

    /** Starts collecting for the app; baseUrl is the protected host that the sensor data goes to. */
    public static synchronized void initialize(Application application, String baseUrl) {
        StringBuilder info = new StringBuilder();
        info.append(Build.MANUFACTURER).append('|').append(Build.MODEL).append('|')
                .append(Build.VERSION.RELEASE).append('|').append(Build.VERSION.SDK_INT).append('|')
                .append(application.getPackageName());
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            info.append('|').append(packageInfo.versionName).append('|').append(packageInfo.firstInstallTime);
        } catch (Exception e) {
            info.append("|-|-");
        }
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        info.append('|').append(metrics.widthPixels).append('x').append(metrics.heightPixels)
                .append('@').append(metrics.densityDpi).append('|').append(baseUrl);
        deviceInfo = info.toString();
        deviceHash = hash(deviceInfo);
        initializedAt = SystemClock.elapsedRealtime();
        sensorCount = 0;
    }

    /** The sensor data for one request to a protected URL. */
    public static synchronized String getSensorData() {
        if (deviceInfo == null) {
            return "";
        }
        long count = ++sensorCount;
        long elapsed = SystemClock.elapsedRealtime() - initializedAt;
        String requestHash = hash(deviceInfo + '|' + count + '|' + elapsed + '|' + System.nanoTime());
        return "1,a," + deviceHash + "," + requestHash + "$" + count + "," + elapsed + "$$";
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
