/*
 * Copies the dt_referrer entry, when present, from received referrer info onto the tracker as a
 * string; a null map or missing key leaves the tracker's value unchanged.
 */
package app.tracking;

import java.util.HashMap;

import referrer.ReferrerCallback;

public final class DtReferrerCallback implements ReferrerCallback {
    public final Tracker tracker;

    public DtReferrerCallback(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onReferrerReceived(HashMap referrerInfo) {
        if (referrerInfo != null && referrerInfo.containsKey("dt_referrer")) {
            String dtReferrer = referrerInfo.get("dt_referrer").toString();
            this.tracker.dtReferrer = dtReferrer;
        }
    }
}
