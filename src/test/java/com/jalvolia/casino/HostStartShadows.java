package com.jalvolia.casino;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Display;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;
import androidx.startup.InitializationProvider;
import com.google.firebase.FirebaseApp;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowCookieManager;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** What Android does at a process start and Robolectric leaves out; used by the launcher and the start tests. */
public final class HostStartShadows {
  private HostStartShadows() {}

  /**
   * Android runs the manifest's providers (FirebaseInitProvider, androidx-startup's InitializationProvider, which starts
   * ProcessLifecycleOwner) before Application.onCreate; Robolectric runs no providers first. The process bears the
   * app's process name, the package's (WorkManager runs work only in that, the default process); Robolectric names neither.
   * Android's cookie store may be used from any thread; Robolectric's is not, so the process gets one that is.
   */
  @Implements(Instrumentation.class)
  public static class ProvidersBeforeOnCreate extends ShadowInstrumentation {
    @Implementation
    protected void callApplicationOnCreate(Application application) {
      application.getApplicationInfo().processName = application.getPackageName();
      ShadowApplication.setProcessName(application.getPackageName());
      FirebaseApp.initializeApp(application);
      new InitializationProvider().attachInfo(application, null);
      HostAndroidKeyStore.install();
      ReflectionHelpers.setStaticField(ShadowCookieManager.class, "cookieManager", new ThreadSafeCookieManager());
      application.onCreate();
    }
  }

  /** Robolectric's cookie store, each call one at a time as on a device (OkHttp's threads read it while others set cookies). */
  static final class ThreadSafeCookieManager extends RoboCookieManager {
    @Override
    public synchronized void setCookie(String url, String value) {
      super.setCookie(url, value);
    }

    @Override
    public synchronized void setCookie(String url, String value, ValueCallback<Boolean> callback) {
      super.setCookie(url, value, callback);
    }

    @Override
    public synchronized String getCookie(String url) {
      return super.getCookie(url);
    }

    @Override
    public synchronized String getCookie(String url, boolean privateBrowsing) {
      return super.getCookie(url, privateBrowsing);
    }

    @Override
    public synchronized void removeAllCookies(ValueCallback<Boolean> callback) {
      super.removeAllCookies(callback);
    }

    @Override
    public synchronized void removeSessionCookies(ValueCallback<Boolean> callback) {
      super.removeSessionCookies(callback);
    }

    @Override
    public synchronized void removeAllCookie() {
      super.removeAllCookie();
    }

    @Override
    public synchronized void removeSessionCookie() {
      super.removeSessionCookie();
    }

    @Override
    public synchronized void removeExpiredCookie() {
      super.removeExpiredCookie();
    }

    @Override
    public synchronized boolean hasCookies() {
      return super.hasCookies();
    }

    @Override
    public synchronized boolean hasCookies(boolean privateBrowsing) {
      return super.hasCookies(privateBrowsing);
    }
  }

  /** An activity's context is on the device's display; Robolectric's contexts have none (getDisplay throws). */
  @Implements(className = ShadowContextImpl.CLASS_NAME)
  public static class ActivityDisplay extends ShadowContextImpl {
    @Implementation
    protected Display getDisplay() {
      return ShadowDisplay.getDefaultDisplay();
    }
  }

  /** A device has an ANDROID_ID; Robolectric's settings leave it null. */
  @Implements(Settings.Secure.class)
  public static class DeviceAndroidId extends ShadowSettings.ShadowSecure {
    private static final String ANDROID_ID = "5a17c0ffee5a17c0";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
      String value = ShadowSettings.ShadowSecure.getString(resolver, name);
      return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }

    @Implementation
    protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
      String value = ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle);
      return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
  }
}
