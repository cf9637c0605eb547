package com.jalvolia.casino;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Display;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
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
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

/** What Android does at a process start and Robolectric leaves out; used by the launcher and the start tests. */
public final class HostStartShadows {
  private HostStartShadows() {}

  /**
   * Android runs the manifest's providers (FirebaseInitProvider, androidx-startup's InitializationProvider, which starts
   * ProcessLifecycleOwner) before Application.onCreate; Robolectric runs no providers first. The process bears the
   * app's process name, the package's (WorkManager runs work only in that, the default process); Robolectric names neither.
   * The process gets a cookie store that works as Android's does (DeviceCookieManager).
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
      ReflectionHelpers.setStaticField(ShadowCookieManager.class, "cookieManager", new DeviceCookieManager());
      application.onCreate();
    }
  }

  /**
   * The device's cookie store: each call one at a time (OkHttp's threads read it while others set cookies), a cookie kept
   * for its Domain and sent to that domain's hosts, and replaced, or removed by Max-Age=0 or a past Expires, by a later
   * Set-Cookie of the same name, domain and path, as Android's is. Robolectric's keeps a cookie for the host that set it
   * and drops an expired one, so a Set-Cookie from another host of the domain neither reaches nor clears it.
   */
  static final class DeviceCookieManager extends RoboCookieManager {
    private final CookieStore store = new java.net.CookieManager().getCookieStore();

    /** The page's address without its query, or null for one that names no host. */
    private static URI uri(String url) {
      try {
        URL page = new URL(url.contains("://") ? url : "https://" + url);
        return page.getHost().isEmpty() ? null : new URI(page.getProtocol(), page.getHost(), page.getPath().isEmpty() ? "/" : page.getPath(), null);
      } catch (MalformedURLException | URISyntaxException e) {
        return null;
      }
    }

    @Override
    public synchronized void setCookie(String url, String value) {
      URI uri = uri(url);
      if (uri == null) return;
      try {
        for (HttpCookie cookie : HttpCookie.parse(value)) {
          cookie.setVersion(0);
          if (cookie.getDomain() == null) cookie.setDomain(uri.getHost());
          if (cookie.getPath() == null) cookie.setPath("/");
          store.add(uri, cookie);
        }
      } catch (IllegalArgumentException e) {
        // a malformed cookie is ignored, as Android's store does
      }
    }

    @Override
    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
      setCookie(url, value);
      if (callback != null) callback.onReceiveValue(true);
    }

    @Override
    public synchronized String getCookie(String url) {
      URI uri = uri(url);
      StringBuilder header = new StringBuilder();
      for (HttpCookie cookie : uri == null ? java.util.List.<HttpCookie>of() : store.get(uri)) {
        if (!uri.getPath().startsWith(cookie.getPath())) continue;
        header.append(header.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
      }
      return header.length() == 0 ? null : header.toString();
    }

    @Override
    public String getCookie(String url, boolean privateBrowsing) {
      return getCookie(url);
    }

    @Override
    public synchronized void removeAllCookies(ValueCallback<Boolean> callback) {
      store.removeAll();
      if (callback != null) callback.onReceiveValue(true);
    }

    @Override
    public synchronized void removeSessionCookies(ValueCallback<Boolean> callback) {
      store.getCookies().stream().filter(cookie -> cookie.getMaxAge() < 0).forEach(cookie -> store.remove(null, cookie));
      if (callback != null) callback.onReceiveValue(true);
    }

    @Override
    public void removeAllCookie() {
      removeAllCookies(null);
    }

    @Override
    public void removeSessionCookie() {
      removeSessionCookies(null);
    }

    @Override
    public synchronized boolean hasCookies() {
      return !store.getCookies().isEmpty();
    }

    @Override
    public boolean hasCookies(boolean privateBrowsing) {
      return hasCookies();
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

  /** A device's web view tells its client of each page it is given, started and finished; Robolectric's tells none. */
  @Implements(WebView.class)
  public static class WebViewPagesLoad extends ShadowWebView {
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
      performSuccessfulPageLoadClientCallbacks();
      super.loadUrl(url, additionalHttpHeaders);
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
