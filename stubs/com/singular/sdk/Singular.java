// Stand-in for the Singular attribution SDK (com.singular.sdk:singular_sdk): not served by the registry; only the members this app calls.
package com.singular.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * Keeps the attribution state on the device instead of sending it to Singular: init hands a
 * Singular link to the config's link handler (on the main thread); events, the custom user id and
 * the data-sharing choice are written to the log under the tag "Singular", and the latter two also
 * to the shared preferences file "singular-sdk" (keys custom_user_id, limit_data_sharing).
 */
public class Singular {
    private static final String TAG = "Singular";
    private static final String PREFERENCES = "singular-sdk";
    /** Events whose name and JSON arguments are longer than this together are not recorded. */
    private static final int MAX_EVENT_LENGTH = 3746;

    private static Context context;
    private static SingularConfig config;
    private static Boolean pendingLimitDataSharing;

    private Singular() {
    }

    /** Starts a session with the config; returns whether the SDK is initialized. Errors are logged, not thrown. */
    public static synchronized boolean init(Context context, SingularConfig config) {
        try {
            if (context == null || config == null || isEmpty(config.apiKey) || isEmpty(config.secret)) {
                Log.e(TAG, "init: a context and a config with an API key and secret are required");
                return isInitialized();
            }
            Singular.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Singular.config = config;
            Log.i(TAG, "init: session started for " + config.apiKey
                    + (config.openedWithDeepLink ? ", opened with a deep link" : ""));
            if (pendingLimitDataSharing != null) {
                limitDataSharing(pendingLimitDataSharing);
                pendingLimitDataSharing = null;
            }
            if (config.linkPending && config.openUri != null) {
                config.linkPending = false;
                resolveLink(config.openUri, config.linkHandler);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "init failed", e);
        }
        return isInitialized();
    }

    private static synchronized boolean isInitialized() {
        return context != null && config != null;
    }

    /** Records a custom event with its arguments; false when not initialized or when the event is refused. */
    public static synchronized boolean eventJSON(String name, JSONObject args) {
        if (!isInitialized()) {
            Log.e(TAG, "eventJSON: Singular is not initialized, event dropped: " + name);
            return false;
        }
        if (isEmpty(name)) {
            Log.e(TAG, "eventJSON: an event needs a name");
            return false;
        }
        String json = args == null ? "" : args.toString();
        if (name.length() + json.length() > MAX_EVENT_LENGTH) {
            Log.e(TAG, "eventJSON: event too long, dropped: " + name);
            return false;
        }
        Log.i(TAG, "event: " + name + " " + json);
        return true;
    }

    /** Links later events to this user; dropped (not queued) before init. */
    public static synchronized void setCustomUserId(String customId) {
        if (!isInitialized()) {
            Log.e(TAG, "setCustomUserId: Singular is not initialized, id dropped");
            return;
        }
        preferences().edit().putString("custom_user_id", customId).commit();
        Log.i(TAG, "custom_user_id: " + customId);
    }

    /** Stores whether the user limits data sharing; a choice made before init is kept until then. */
    public static synchronized void limitDataSharing(boolean shouldLimitDataSharing) {
        if (!isInitialized()) {
            pendingLimitDataSharing = shouldLimitDataSharing;
            return;
        }
        preferences().edit().putBoolean("limit_data_sharing", shouldLimitDataSharing).commit();
        Log.i(TAG, "limit_data_sharing: " + shouldLimitDataSharing);
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Without Singular's servers a short link cannot be expanded: a link carrying a deep link in
     * its _dl (or deferred _ddl) parameter resolves to it, any other link to itself.
     */
    private static void resolveLink(Uri link, SingularLinkHandler handler) {
        String deeplink = link.isHierarchical() ? link.getQueryParameter("_dl") : null;
        if (deeplink == null && link.isHierarchical()) {
            deeplink = link.getQueryParameter("_ddl");
        }
        String passthrough = link.isHierarchical() ? link.getQueryParameter("_p") : null;
        SingularLinkParams params = new SingularLinkParams(deeplink != null ? deeplink : link.toString(), passthrough, false);
        Log.i(TAG, "deeplink: " + link + " -> " + params.getDeeplink());
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> handler.onResolved(params));
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
