/*
 * Runs one of four deferred calls chosen by an integer kind, using two untyped slots for the
 * target and the argument. Kind 0 opens a web view on a PromoDetailBottomSheetDialogFragment with
 * a String. Kind 1 sends a DataSnapshot into a ProducerScope with trySendBlocking. Kind 2 calls
 * ImageDownload.a, and any other value, negatives included, falls through to CpuGaugeCollector.b.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import kotlinx.coroutines.channels.ChannelsKt;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;

import kotlinx.coroutines.channels.ProducerScope;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // The casts are checked only at run time: first and second must match the types this kind
        // expects, or run() throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((PromoDetailBottomSheetDialogFragment) this.first).openNewWebView((String) this.second);
                return;
            case 1:
                ChannelsKt.trySendBlocking((ProducerScope) this.first, (DataSnapshot) this.second);
                return;
            case 2:
                ImageDownload.a((ImageDownload) this.first, (TaskCompletionSource) this.second);
                return;
            default:
                CpuGaugeCollector.b((CpuGaugeCollector) this.first, (Timer) this.second);
                return;
        }
    }
}
