/*
 * Collects details of the current Wi-Fi connection from the platform WifiManager into a
 * WifiDetails instance and exposes them through getters. The static create method drives the work:
 * a reflective call with the context returns a Boolean that decides whether anything is read, then
 * queryWifiInfo supplies a WifiInfo from which BSSID, SSID and, depending on its two flags and
 * SdkCheck results, standard, security type, a Boolean flag, link speeds and multi-link data are
 * copied. String constants come from decode, which rebuilds them from a masked table, and
 * reflective targets are resolved once and kept in ReflectionCache.methods. Most methods advance
 * the shared static counters flowSeed and flowStep, and most getters choose their branch from the
 * parity of those counters, so results depend on the order of earlier calls.
 */
package com.velvetec.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.IndexHolder;
import com.velvetec.util.SdkCheck;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Value holder filled by create; fields that create does not reach keep their defaults of empty
 * strings, zeros and a null flag.
 */
public final class WifiDetails {
    // Counters that drive the opaque branch conditions.
    private static int decodeSeed;
    /**
     * decodeSeed and decodeStep are written only inside decode, each as a sum reduced modulo 128,
     * so they stay in 0..127.
     */
    private static int decodeStep = 1;
    /**
     * flowSeed and flowStep are shared by the getters and the static methods; each update stores a
     * sum modulo 128, keeping both in 0..127, with flowSeed starting at 0 and flowStep at 1.
     */
    private static int flowSeed;
    private static int flowStep = 1;
    // Masked character table used by decode().
    private static char[] encodedChars = {};
    /**
     * Filled from WifiInfo.getApMloLinkId only on the link-info path when
     * SdkCheck.hasMultiLinkInfo is true; otherwise it stays 0.
     */
    private int apMloLinkId;
    /**
     * Label from WifiLabels.securityTypeNames, or the numeric type as text when the map has no
     * entry; stays empty when details are not requested or SdkCheck.hasSecurityType is false.
     */
    private String securityType = "";

    /**
     * Link speed fields are read only when create gets includeLinkInfo; the rx and tx values also
     * need SdkCheck.hasLinkSpeedDetails.
     */
    private int linkSpeed;
    private int rxLinkSpeedMbps;
    private int txLinkSpeedMbps;
    /**
     * SSID after two steps in create: a decoded match blanks it or a decoded pattern is stripped,
     * then the text goes through a reflective call whose result replaces it.
     */
    private String ssid = "";

    /**
     * BSSID stored in lowercase; empty when WifiInfo reports no BSSID.
     */
    private String bssid = "";

    /**
     * Name from WifiLabels.standardNames, or the numeric standard as text when there is no entry.
     */
    private String wifiStandard = "";

    /**
     * Read together with the rx and tx speeds, under the same SdkCheck.hasLinkSpeedDetails
     * condition.
     */
    private String passpointFqdn = "";

    /**
     * Text form of WifiInfo.getApMldMacAddress, left empty when that call returns null.
     */
    private String apMldMacAddress = "";

    /**
     * Result of a reflective call made with the context when details are requested; null if that
     * step never ran.
     */
    private Boolean flag;
    /**
     * Returns the multi-link MAC text only when flowSeed + 51 is odd, that is when flowSeed is
     * even; with flowSeed 0 the sum is 51, flowStep becomes 51 and the field is returned.
     */
    public final String getApMldMacAddress() {
        int step = flowSeed + 51;
        flowStep = step % 128;
        if ((step % 2 == 0 ? 74 : 92) != 74) {
            return apMldMacAddress;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }



    /**
     * Returns the rx speed only when flowSeed + 17 is odd, i.e. flowSeed even, and then moves
     * flowSeed on by 125 modulo 128; with flowSeed 0, flowStep becomes 17 and flowSeed becomes 14.
     */
    public final int getRxLinkSpeedMbps() {
        int step = flowSeed + 17;
        int next = step % 128;
        flowStep = next;
        int trapFlag = step % 2 == 0 ? 1 : 0;
        int conn = this.rxLinkSpeedMbps;
        if (trapFlag == 1) {
            try {
                int trap = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        next += 125;
        flowSeed = next % 128;
        int parity = next % 2;
        return conn;
    }



    /**
     * Reads flowStep rather than flowSeed: step = flowStep + 55 sets flowSeed, check = flowSeed +
     * 45 sets flowStep, and the field is returned only when check is even, which happens when
     * flowStep started even. Example: flowStep 0 gives flowSeed 55, check 100, and the security
     * type is returned.
     */
    public final String getSecurityType() {
        int step = flowStep + 55;
        int next = flowSeed = step % 128;
        int parity = step % 2;
        String conn = this.securityType;
        int check = next + 45;
        flowStep = check % 128;
        if ((check % 2 == 0 ? 1 : 0) == 0) {
            return conn;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }


    /**
     * Returns the tx speed only when flowSeed + 35 is odd, i.e. flowSeed even; flowStep is left at
     * that sum modulo 128.
     */
    public final int getTxLinkSpeedMbps() {
        int step = flowSeed + 35;
        flowStep = step % 128;
        int safe = step % 2 == 0 ? 0 : 1;
        int conn = this.txLinkSpeedMbps;
        if (safe != 1) {
            try {
                int trap = 30 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return conn;
    }


    /**
     * Returns linkSpeed only when flowSeed + 27 is odd; flowSeed then becomes that sum modulo 128
     * plus 115, modulo 128, which is even, so the second test passes. Example: flowSeed 0 gives
     * step 27, next 142 and flowSeed 14.
     */
    public final int getLinkSpeed() {
        int step = flowSeed + 27;
        int next = step % 128;
        flowStep = next;
        if ((step % 2 == 0 ? 15 : 30) != 15) {
            int conn = this.linkSpeed;
            next += 115;
            flowSeed = next % 128;
            if ((next % 2 != 0 ? 40 : 16) != 16) {
                try {
                    int trap = 14 / 0;
                    return conn;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return conn;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }



    /**
     * The one getter with no parity condition: it returns wifiStandard for any counter value,
     * setting flowStep to (flowSeed + 59) mod 128 and then flowSeed to (flowStep + 45) mod 128.
     */
    public final String getWifiStandard() {
        int step = flowSeed + 59;
        int next = flowStep = step % 128;
        int parity = step % 2;
        String conn = this.wifiStandard;
        int check = next + 45;
        flowSeed = check % 128;
        int checkParity = check % 2;
        return conn;
    }


    /**
     * Returns the link id only when flowStep + 35 is even, i.e. flowStep odd; the initial flowStep
     * of 1 gives 36, and flowSeed becomes 36.
     */
    public final int getApMloLinkId() {
        int step = flowStep + 35;
        flowSeed = step % 128;
        int trapFlag = step % 2 != 0 ? 1 : 0;
        int conn = this.apMloLinkId;
        if (trapFlag == 1) {
            try {
                int trap = 86 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return conn;
    }


    /**
     * Returns passpointFqdn only when flowSeed is even: flowStep = (flowSeed + 21) mod 128, and
     * check = flowStep + 119 must be even. With flowSeed 0, flowStep is 21, check 140 and flowSeed
     * becomes 12.
     */
    public final String getPasspointFqdn() {
        int step = flowSeed + 21;
        int next = flowStep = step % 128;
        int parity = step % 2;
        String conn = passpointFqdn;
        int check = next + 119;
        flowSeed = check % 128;
        if ((check % 2 != 0 ? 50 : 74) != 50) {
            return conn;
        }
        try {
            int trap = 35 / 0;
            return conn;
        } catch (Throwable e) {
            throw e;
        }
    }



    /**
     * Returns ssid only when flowSeed + 71 is odd, i.e. flowSeed even.
     */
    public final String getSsid() {
        int step = flowSeed + 71;
        flowStep = step % 128;
        int marker = step % 2 == 0 ? 62 : 85;
        String conn = this.ssid;
        if (marker != 85) {
            try {
                int trap = 82 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return conn;
    }


    /**
     * Returns the Boolean flag, which can be null, only when flowSeed + 101 is odd.
     */
    public final Boolean getFlag() {
        int step = flowSeed + 101;
        flowStep = step % 128;
        int safe = step % 2 == 0 ? 0 : 1;
        Boolean conn = flag;
        if (safe == 0) {
            try {
                int trap = 59 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return conn;
    }



    /**
     * Returns the stored lowercase BSSID only when flowSeed + 125 is odd, i.e. flowSeed even.
     */
    public final String getBssid() {
        int step = flowSeed + 125;
        flowStep = step % 128;
        if ((step % 2 == 0 ? 93 : 19) != 93) {
            return bssid;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the current BSSID straight from the platform, without building a WifiDetails, and
     * returns it lowercased; an empty string comes back when no WifiInfo is available, when its
     * BSSID is null, or after an exception has been reported.
     */
    public static String getLowerBssid(Context context) {
        try {
            int step = flowStep + 123;
            flowSeed = step % 128;
            // Branch marker from flowStep + 123: an even sum, which needs flowStep odd, takes the
            // plain path that queries WifiInfo and returns the empty string on null.
            int marker = step % 2 != 0 ? 23 : 93;
            String string = "";
            Throwable error;
            failed: {
                WifiInfo wifiInfo;
                infoRead: {
                    try {
                        if (marker == 93) {
                            wifiInfo = queryWifiInfo(context);
                            if (wifiInfo != null) {
                                break infoRead;
                            }
                            // No connection info means no BSSID, so the empty default is returned
                            // with no report.
                            return string;
                        }
                        wifiInfo = queryWifiInfo(context);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    try {
                        try {
                            int trap = 78 / 0;
                            if (wifiInfo == null) {
                                return string;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                String string2;
                try {
                    string2 = wifiInfo.getBSSID();
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                // A null BSSID is treated like missing info and yields the empty string.
                if (string2 == null) {
                    int nullStep = flowStep + 105;
                    flowSeed = nullStep % 128;
                    int nullParity = nullStep % 2;
                    return string;
                }
                int lowerStep = flowSeed + 41;
                flowStep = lowerStep % 128;
                int lowerParity = lowerStep % 2;
                String lowered;
                try {
                    // On an odd flowSeed + 41 the BSSID is read a second time and returned
                    // lowercased; toLowerCase uses the default locale.
                    if (lowerParity != 0) {
                        return wifiInfo.getBSSID().toLowerCase();
                    }
                    lowered = wifiInfo.getBSSID().toLowerCase();
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                try {
                    try {
                        int trap = 93 / 0;
                        return lowered;
                    } catch (Exception e) {
                        error = e;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Every failure in this method arrives here with the caught exception in error.
            int[] key = {};
            Object[] out = new Object[1];
            decode("",
                    key, true, out);
            String message = ((String) out[0]).intern();
            Object[] formatArgs = {error.getMessage()};
            // Reports the exception through a reflectively resolved handler.
            try {
                // The handler gets the exception, the decoded message and a one-element array
                // holding the exception's own message, in that argument order.
                Object[] reportArgs = new Object[3];
                reportArgs[2] = formatArgs;
                reportArgs[1] = message;
                reportArgs[0] = error;
                // The handler Method is resolved once under key 832676477 and reused; create and
                // queryWifiInfo use the same key and signature, so whichever reports first fills
                // the cache.
                Map<Integer, Object> cache = ReflectionCache.methods;
                Object method = cache.get(832676477);
                if (method == null) {
                    int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 43;
                    int length = 5790 - View.MeasureSpec.getSize(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class) ReflectionCache.loadClass(offset, length,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                            .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                    cache.put(832676477, method);
                }
                ((Method) method).invoke(null, reportArgs);
                return string;
            } catch (Throwable t) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // failure; t itself is rethrown when it has no cause.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        } catch (Throwable undeclared) {
            // rethrowUnchecked lets any Throwable leave this method unchanged even though the
            // signature declares none.
            throw rethrowUnchecked(undeclared);
        }
    }



    /**
     * Builds a WifiDetails for the current connection: includeDetails adds standard, security type
     * and the flag, includeLinkInfo adds speeds, Passpoint FQDN and multi-link data. Returns null
     * for a null context, an empty instance when the gate call returns false, and otherwise the
     * filled instance, which can be partial if a step threw and was reported.
     */
    public static WifiDetails create(Context context, boolean includeDetails, boolean includeLinkInfo) {
        try {
            // A null context is reported through a reflective setX call with a decoded message,
            // and null is returned instead of an instance.
            if (context == null) {
                int[] key = {};
                Object[] out = new Object[1];
                decode("",
                        key, false, out);
                String message = ((String) out[0]).intern();
                try {
                    Object[] args = {message};
                    Map<Integer, Object> cache = ReflectionCache.methods;
                    Object method = cache.get(-2037345944);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(43
                                - KeyEvent.keyCodeFromString(""), 5789 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) TextUtils.getCapsMode("", 0, 0))).getMethod("setX", String.class);
                        cache.put(-2037345944, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            WifiDetails wifiDetails = new WifiDetails();
            Throwable error;
            failed: {
                Map<Integer, Object> cache;
                boolean enabled;
                // Gate: a reflective static call with the context returns a Boolean; the cache map
                // fetched here is reused for every later reflective lookup in this method.
                try {
                    Object[] args = {context};
                    cache = ReflectionCache.methods;
                    Object method = cache.get(-551661305);
                    if (method == null) {
                        int offset = (ViewConfiguration.getTapTimeout() >> 16) + 36;
                        int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 6335;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(offset, length,
                                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                .getMethod("setAlwaysDrawnWithCacheEnabled", Context.class);
                        cache.put(-551661305, method);
                    }
                    enabled = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // Exceptions from the gate, unwrapped to their cause, go to the failure
                    // report; Errors escape to the outer handler.
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                }
                // When the gate returns false, the new instance is returned with every field at
                // its default.
                if (!enabled) {
                    return wifiDetails;
                }
                populated: {
                    WifiInfo wifiInfo;
                    String string;
                    bssidRead: {
                        try {
                            // No WifiInfo jumps straight to the final return, leaving all fields
                            // at their defaults.
                            wifiInfo = queryWifiInfo(context);
                            if (wifiInfo == null) {
                                break populated;
                            }
                            // A null BSSID becomes the empty string so the toLowerCase below has a
                            // value to work on.
                            if (wifiInfo.getBSSID() == null) {
                                string = "";
                                break bssidRead;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int step = flowSeed + 23;
                        flowStep = step % 128;
                        int parity = step % 2;
                        try {
                            if ((parity == 0 ? 87 : 34) == 34) {
                                string = wifiInfo.getBSSID();
                                break bssidRead;
                            }
                            string = wifiInfo.getBSSID();
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        try {
                            try {
                                int trap = 58 / 0;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    detailsRead: {
                        securityRead: {
                            try {
                                // The raw BSSID is written and then overwritten with its lowercase
                                // form.
                                wifiDetails.bssid = string;
                                wifiDetails.bssid = string.toLowerCase();
                                String currentSsid = wifiInfo.getSSID();
                                int[] key = {};
                                Object[] out = new Object[1];
                                decode("", key, false, out);
                                String string3;
                                // An SSID equal, ignoring case, to one decoded value is blanked;
                                // any other SSID has every match of a decoded pattern removed,
                                // since replaceAll treats its first argument as a regular
                                // expression.
                                if (currentSsid.equalsIgnoreCase(((String) out[0]).intern())) {
                                    string3 = "";
                                } else {
                                    String rawSsid = wifiInfo.getSSID();
                                    int[] replaceKey = {};
                                    Object[] replaceOut = new Object[1];
                                    decode("", replaceKey, false, replaceOut);
                                    string3 = rawSsid.replaceAll(((String) replaceOut[0]).intern(), "");
                                }
                                wifiDetails.ssid = string3;
                                String string4;
                                try {
                                    // The cleaned SSID is passed to a reflective static method
                                    // taking a String, and its String result replaces
                                    // wifiDetails.ssid, so a null result leaves ssid null.
                                    Object[] args = {string3};
                                    Object method = cache.get(-1274650765);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(50
                                                - ExpandableListView.getPackedPositionChild(0L),
                                                (android.os.Process.myPid() >> 22) + 6371,
                                                (char) (android.os.Process.myPid() >> 22)))
                                                .getMethod("bindIsolatedService", String.class);
                                        cache.put(-1274650765, method);
                                    }
                                    string4 = (String) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                wifiDetails.ssid = string4;
                                // Without includeDetails, control leaves detailsRead, skipping
                                // standard, security type and the flag, and continues at the
                                // includeLinkInfo check.
                                if ((includeDetails ? 77 : 69) == 69) {
                                    break detailsRead;
                                }
                                // Where SdkCheck.hasWifiStandard holds, the numeric standard is
                                // mapped to a label; an unmapped value such as 7 is stored as the
                                // text 7.
                                if ((SdkCheck.hasWifiStandard() ? 96
                                        : 36) == 96) {
                                    String standard = WifiLabels.standardNames.get(wifiInfo.getWifiStandard());
                                    wifiDetails.wifiStandard = standard;
                                    wifiDetails.wifiStandard = standard == null
                                            ? new StringBuilder().append(wifiInfo.getWifiStandard()).toString() : standard;
                                }
                                // Without security-type support, control jumps past the security
                                // lookup straight to the flag read.
                                if (!SdkCheck.hasSecurityType()) {
                                    break securityRead;
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            int step = flowSeed + 71;
                            flowStep = step % 128;
                            int parity = step % 2;
                            try {
                                // Same lookup with fallback as the standard: the label from
                                // securityTypeNames, or the numeric type as text.
                                if ((parity == 0 ? 91 : 94) == 94) {
                                    String security = WifiLabels.securityTypeNames.get(wifiInfo.getCurrentSecurityType());
                                    wifiDetails.securityType = security;
                                    wifiDetails.securityType = security == null
                                            ? new StringBuilder().append(wifiInfo.getCurrentSecurityType()).toString() : security;
                                    break securityRead;
                                }
                                wifiDetails.securityType = WifiLabels.securityTypeNames.get(wifiInfo.getCurrentSecurityType());
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // The flag comes from another reflective static call taking the context;
                        // its Boolean result is stored as is.
                        try {
                            Boolean flag;
                            try {
                                Object[] args = {context};
                                Object method = cache.get(-752446749);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(36
                                            - View.resolveSizeAndState(0, 0, 0),
                                            6335 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                            .getMethod("getFilesDir", Context.class);
                                    cache.put(-752446749, method);
                                }
                                flag = (Boolean) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            wifiDetails.flag = flag;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    }
                    try {
                        // Without includeLinkInfo, link speed and multi-link data are skipped and
                        // the instance is returned.
                        if (!includeLinkInfo) {
                            break populated;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int step = flowSeed + 31;
                    flowStep = step % 128;
                    int parity = step % 2;
                    linkSpeedRead: {
                        try {
                            // On the odd-parity path linkSpeed is read first; rx, tx and Passpoint
                            // FQDN need hasLinkSpeedDetails, and multi-link data needs
                            // hasMultiLinkInfo, otherwise the method goes to its final return.
                            if (parity != 0) {
                                wifiDetails.linkSpeed = wifiInfo.getLinkSpeed();
                                if ((SdkCheck.hasLinkSpeedDetails() ? 1 : 0) == 1) {
                                    wifiDetails.passpointFqdn = wifiInfo.getPasspointFqdn();
                                    wifiDetails.txLinkSpeedMbps = wifiInfo.getTxLinkSpeedMbps();
                                    wifiDetails.rxLinkSpeedMbps = wifiInfo.getRxLinkSpeedMbps();
                                }
                                if ((SdkCheck.hasMultiLinkInfo() ? 0 : 1) != 1) {
                                    break linkSpeedRead;
                                }
                                break populated;
                            }
                            wifiDetails.linkSpeed = wifiInfo.getLinkSpeed();
                            SdkCheck.hasLinkSpeedDetails();
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int nextStep = flowSeed + 121;
                    flowStep = nextStep % 128;
                    int nextParity = nextStep % 2;
                    mldRead: {
                        try {
                            // A null multi-link MAC leaves apMldMacAddress empty, but the link id
                            // below is still read.
                            if (wifiInfo.getApMldMacAddress() == null) {
                                break mldRead;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int mldStep = flowStep + 1;
                        flowSeed = mldStep % 128;
                        int mldParity = mldStep % 2;
                        try {
                            if ((mldParity != 0 ? 1 : 0) == 0) {
                                wifiDetails.apMldMacAddress = wifiInfo.getApMldMacAddress().toString();
                                break mldRead;
                            }
                            wifiDetails.apMldMacAddress = wifiInfo.getApMldMacAddress().toString();
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        try {
                            try {
                                int trap = 98 / 0;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    try {
                        // Reached only when multi-link info is supported; the link id is read
                        // after the MAC.
                        wifiDetails.apMloLinkId = wifiInfo.getApMloLinkId();
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                }
                int step = flowSeed + 67;
                flowStep = step % 128;
                int parity = step % 2;
                return wifiDetails;
            }
            // Failure path: the exception is reported through the shared handler, its stack trace
            // is printed, and the partly filled instance is returned, so callers get whatever
            // fields were set before the failure.
            int[] key = {};
            Object[] out = new Object[1];
            decode("",
                    key, true, out);
            String message = ((String) out[0]).intern();
            Object[] formatArgs = {error.getMessage()};
            // Reports the exception through a reflectively resolved handler.
            try {
                Object[] reportArgs = new Object[3];
                reportArgs[2] = formatArgs;
                reportArgs[1] = message;
                reportArgs[0] = error;
                Map<Integer, Object> cache = ReflectionCache.methods;
                Object method = cache.get(832676477);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0) + 43,
                            5790 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (-1 - android.os.Process.getGidForName(""))))
                            .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                    cache.put(832676477, method);
                }
                ((Method) method).invoke(null, reportArgs);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            error.printStackTrace();
            return wifiDetails;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }



    /**
     * Gets the WifiManager system service under a decoded name and returns its current connection
     * info; any Exception, including a failed cast or a null service, is reported, printed and
     * turned into a null result.
     */
    private static WifiInfo queryWifiInfo(Context context) {
        try {
            int step = flowStep + 3;
            flowSeed = step % 128;
            // Both branches do the same lookup; the parity only decides which copy runs after
            // flowSeed is set to (flowStep + 3) mod 128.
            int branch = step % 2 != 0 ? 18 : 27;
            try {
                WifiManager wifiManager;
                if (branch != 18) {
                    int[] key = {};
                    Object[] out = new Object[1];
                    decode("", key, true, out);
                    wifiManager = (WifiManager) context.getSystemService(((String) out[0]).intern());
                } else {
                    int[] key = {};
                    Object[] out = new Object[1];
                    decode("", key, true, out);
                    wifiManager = (WifiManager) context.getSystemService(((String) out[0]).intern());
                }
                return wifiManager.getConnectionInfo();
            } catch (Exception exception) {
                int[] key = {};
                Object[] out = new Object[1];
                decode("",
                        key, true, out);
                String message = ((String) out[0]).intern();
                Object[] formatArgs = {exception.getMessage()};
                // Reports the exception through a reflectively resolved handler.
                try {
                    Object[] reportArgs = new Object[3];
                    reportArgs[2] = formatArgs;
                    reportArgs[1] = message;
                    reportArgs[0] = exception;
                    Map<Integer, Object> cache = ReflectionCache.methods;
                    Object method = cache.get(832676477);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass((packedPositionForGroup < 0L
                                ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 43,
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 5790,
                                (char) TextUtils.getOffsetBefore("", 0)))
                                .getMethod("bindIsolatedService", Throwable.class, String.class, Object[].class);
                        cache.put(832676477, method);
                    }
                    ((Method) method).invoke(null, reportArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                exception.printStackTrace();
                return null;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Decodes a string from the masked character table and writes it to out[0].
    private static void decode(String input, int[] params, boolean reverse, Object[] out) throws UnsupportedEncodingException {
        // The input's ISO-8859-1 bytes, one per character, act as a bit mask for the expansion
        // step below; a null input gives a null array and skips that step.
        byte[] bits = (byte[]) ((input != null ? 0 : 1) != 1 ? input.getBytes("ISO-8859-1") : input);
        IndexHolder holder = new IndexHolder();
        // params holds offset, length, shift and rotation in that order; offset + length must fit
        // inside the table and rotation must not exceed length, or the array copies throw.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = encodedChars;
        // Each table char is XORed with the low 16 bits of the long mask; the result goes to a
        // fresh array, so encodedChars itself is never changed.
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int index = 0; index < tableLength; index++) {
                unmasked[index] = (char) (int) (table[index] ^ 0x2b3b24befd76cdffL);
            }
            int step = decodeSeed + 61;
            decodeStep = step % 128;
            int parity = step % 2;
            table = unmasked;
        }
        // Only the slice of the given length starting at offset is decoded.
        char[] chars = new char[length];
        System.arraycopy(table, offset, chars, 0, length);
        // Expansion: each output char is twice the stored char, plus one where the mask byte is 1,
        // minus the previous output char. Example: stored 5 and 7 with bytes 1 and 0 give 5*2+1-0
        // = 11, then 7*2-11 = 3. The mask must hold at least length bytes.
        if ((bits != null ? 1 : 0) == 1) {
            char[] expanded = new char[length];
            holder.index = 0;
            char previous = '\0';
            while (true) {
                int index = holder.index;
                if (index >= length) {
                    break;
                }
                int step = decodeStep + 31;
                decodeSeed = step % 128;
                int parity = step % 2;
                if ((bits[index] == 1 ? 32 : 52) != 52) {
                    expanded[index] = (char) (chars[index] * 2 + 1 - previous);
                } else {
                    expanded[index] = (char) (chars[index] * 2 - previous);
                }
                previous = expanded[index];
                index++;
                holder.index = index;
            }
            chars = expanded;
        }
        // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal runs after the rotation, so swapping the two steps would change the result.
        if (reverse) {
            char[] reversed = new char[length];
            holder.index = 0;
            while (true) {
                int index = holder.index;
                if (index >= length) {
                    break;
                }
                reversed[index] = chars[length - index - 1];
                index++;
                holder.index = index;
            }
            chars = reversed;
        }
        // Every char is lowered by the shift, so shift 3 turns d into a; char arithmetic wraps
        // modulo 65536 for values below the shift.
        if (shift > 0) {
            holder.index = 0;
            while (true) {
                int index = holder.index;
                if ((index < length ? 0 : 1) == 1) {
                    break;
                }
                chars[index] -= params[2];
                index++;
                holder.index = index;
            }
        }
        // The result leaves through out[0] because the method itself returns void.
        out[0] = new String(chars);
    }

    /**
     * Throws its argument as is: the cast to T is erased, so checked exceptions pass without being
     * declared, and the RuntimeException return type lets callers write throw
     * rethrowUnchecked(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }


}
