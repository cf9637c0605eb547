/*
 * Gathers install-referrer data from several sources on a background runnable, then calls
 * Tracker.onFetchFinished with the original start time. It first reads a content-provider referrer
 * for the configured app ID into tracker.installReferrerData and registers a dt_referrer callback.
 * It then starts the Play install referrer client and a reflectively loaded second referrer
 * client. Both share a two-count latch, and the run waits up to three seconds for them before
 * finishing, whether or not both have reported.
 */
package app.tracking;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import referrer.ReferrerCallbackWrapper;
import referrer.ReferrerConfig;
import referrer.ReferrerConnectionHandler;
import referrer.ReferrerListener;
import referrer.ReferrerRegistry;

public final class InstallReferrerFetcher implements Runnable {
    public final Tracker tracker;
    public final long startTime;

    public InstallReferrerFetcher(long startTime, Tracker tracker) {
        this.tracker = tracker;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        Tracker instance = Tracker.instance;
        // With no global tracker, the run stops without calling onFetchFinished, unlike the
        // disabled case below.
        if (instance == null) {
            return;
        }

        Tracker tracker = this.tracker;
        if (!tracker.enabled) {
            Tracker.onFetchFinished(startTime);
            return;
        }

        Context context = tracker.context;
        // Every path through this block leaves installReferrerData as either a three-entry map or
        // null, including when the query throws.
        if (context == null) {
            tracker.installReferrerData = null;
        } else {
            String appId = instance.config.appId;
            if (Utils.isNullOrEmpty(appId)) {
                tracker.installReferrerData = null;
            } else {
                // Facebook / Instagram install referrer, read from their content providers
                Cursor cursor = null;
                query:
                try {
                    String[] projection = new String[]{"install_referrer", "is_ct", "actual_timestamp"};
                    Uri uri;

                    // The first provider that resolves wins, and the app ID becomes the URI path
                    // segment, so for appId 123 the URI ends in /123.
                    if (context.getPackageManager().resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0) != null) {
                        uri = Uri.parse(String.format("content://%s/%s", "com.facebook.katana.provider.InstallReferrerProvider", appId));
                    } else if (context.getPackageManager().resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0) != null) {
                        uri = Uri.parse(String.format("content://%s/%s", "com.instagram.contentprovider.InstallReferrerProvider", appId));
                    } else {
                        tracker.installReferrerData = null;
                        break query;
                    }

                    cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor == null) {
                        tracker.installReferrerData = null;
                        break query;
                    }
                    if (cursor.moveToFirst()) {
                        int idxReferrer = cursor.getColumnIndex("install_referrer");
                        int idxActual = cursor.getColumnIndex("actual_timestamp");
                        int idxIsCt = cursor.getColumnIndex("is_ct");

                        // Each column is read only when it is present and typed as a string; an
                        // absent or non-string value becomes null for the referrer and -1 for the
                        // two integers. A non-numeric string makes parseInt throw, which falls to
                        // the catch and discards the whole row.
                        String referrer = (idxReferrer == -1 || cursor.getType(idxReferrer) != Cursor.FIELD_TYPE_STRING) ? null : cursor.getString(idxReferrer);
                        int actualTimestamp = (idxActual == -1 || cursor.getType(idxActual) != Cursor.FIELD_TYPE_STRING) ? -1 : Integer.parseInt(cursor.getString(idxActual));
                        int isCt = (idxIsCt == -1 || cursor.getType(idxIsCt) != Cursor.FIELD_TYPE_STRING) ? -1 : Integer.parseInt(cursor.getString(idxIsCt));

                        HashMap<String, Object> webReferrerData = new HashMap<>();
                        webReferrerData.put("facebook_install_referrer", referrer);
                        webReferrerData.put("facebook_actual_timestamp", actualTimestamp);
                        webReferrerData.put("facebook_is_ct", isCt);

                        tracker.installReferrerData = webReferrerData;
                    } else {
                        cursor.close();
                        tracker.installReferrerData = null;
                    }
                } catch (Exception e) {
                    tracker.installReferrerData = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        new ReferrerRegistry();
        ReferrerRegistry.register(context, new DtReferrerCallback(tracker));

        int version = Utils.version;
        // This timestamp, taken after the provider query, is what the Play referrer callback
        // receives, not startTime.
        long currentTimeMillis = System.currentTimeMillis();
        // Counted down once by each of the two referrer sources below
        final CountDownLatch latch = new CountDownLatch(2);
        new ReferrerConfig();

        LatchedCallback callback = new LatchedCallback(tracker, latch, currentTimeMillis);

        try {
            // A null context throws here and the catch swallows it, so the Play client is never
            // started.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new ReferrerListener(client, callback, context));
        } catch (Throwable t) {
            HashMap cache = ReferrerConfig.cache;
        }

        LatchCountDownCallback countDownCallback = new LatchCountDownCallback(tracker, latch);
        ReferrerCallbackWrapper wrapper = new ReferrerCallbackWrapper(countDownCallback);
        ReferrerConnectionHandler handler = new ReferrerConnectionHandler(context, wrapper);
        int connectDelay = ReferrerConnectionHandler.connectDelay;
        // Each failure on this path calls the wrapper with null rather than staying silent; the
        // only exception is when startConnection itself throws.
        if (context == null) {
            wrapper.onReferrerReceived(null);
        } else {
            // Samsung install referrer client, reached by reflection
            Object samsungClient;
            try {
                Class[] paramTypes = {Context.class};
                Object[] args = {context};
                // Builds the client by calling its static newBuilder(Context) and then build()
                // through reflection, so the class need not be on the classpath; a missing class
                // lands in the catch.
                samsungClient = ReflectionUtils.invoke(ReflectionUtils.invokeStatic(Class.forName("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient"),
                        "newBuilder", null, paramTypes, args), "build", null);
            } catch (Throwable e) {
                e.getMessage();
                samsungClient = null;
            }
            handler.client = samsungClient;
            if (samsungClient == null) {
                wrapper.onReferrerReceived(null);
            } else {
                Class listenerClass;
                try {
                    listenerClass = Class.forName("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener");
                } catch (Exception e) {
                    e.getMessage();
                    listenerClass = null;
                }
                if (listenerClass == null) {
                    wrapper.onReferrerReceived(null);
                } else {
                    Object listener;
                    try {
                        // The listener is a dynamic proxy backed by the connection handler, which
                        // receives every listener callback.
                        listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, handler);
                    } catch (Exception e) {
                        e.getMessage();
                        listener = null;
                    }
                    if (listener == null) {
                        wrapper.onReferrerReceived(null);
                    } else {
                        try {
                            ReflectionUtils.invoke(handler.client, "startConnection", new Class[]{listenerClass}, listener);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            }
        }

        try {
            // Waits at most three seconds; a timeout or interruption still falls through to
            // onFetchFinished, so this wait is bounded.
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }

        Tracker.onFetchFinished(startTime);
    }
}
