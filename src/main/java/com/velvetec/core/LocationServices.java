/*
 * Collects a one-time snapshot of the current Android user and device-management environment into
 * nullable fields: whether the process runs as the system user, how many user profiles exist,
 * whether this is a managed profile, which packages are active device admins, the app's files
 * directory, and whether that path fully matches a regular expression obtained from the source
 * object. The static create method gathers everything in one pass. It reaches the context and
 * system services through ClientDeviceConfigListenerNotFoundException, and it calls helper methods
 * that it finds by reflection and caches in ReflectionRegistry.methodCache under fixed integer
 * keys. A field left null means the value was not collected, for example because a service or list
 * was unavailable. The public getters and joinAdminPackages only read this state, decode builds
 * the strings passed to the reflected helpers, and most methods advance the shared static
 * counters.
 */
package com.velvetec.core;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.support.annotation.Nullable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.jalvolia.accountplatform.accountpage.presentation.component.PlatformVersionComponent;
import com.velvetec.client.ReflectionRegistry;
import com.velvetec.internal.CipherState;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.util.DependenciesNotFoundException;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * create is the method that fills the fields; an instance made with the constructor alone keeps
 * all six fields null.
 */
public final class LocationServices {

    /**
     * cipherCounter and cipherParity are read and rewritten only by decode; each write stores a
     * non-negative sum reduced modulo 128, and only whether such a sum is even or odd decides a
     * branch.
     */
    private static int cipherCounter;
    private static int cipherParity = 1;
    /**
     * stateParity and stateCounter are shared by the getters, create, addAdminPackage and
     * joinAdminPackages; every write stores a sum modulo 128, so they stay in 0..127, and the
     * parity of each sum picks which branch runs.
     */
    private static int stateParity = 1;
    private static int stateCounter;
    /**
     * Grid read by decode at index row * key + column after each entry is XORed with the long
     * constant, so it must hold enough cells for every row and column that key allows or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    private static char[] cipherTable = {};
    /**
     * Combined by XOR with the low 16 bits of decode's long constant to give the grid width that
     * decode uses for all row and column arithmetic.
     */
    private static char cipherKey = '\u86a4';

    /**
     * Absolute path of the context's files directory; it is set before the pattern check and stays
     * null when that directory was null or create stopped earlier.
     */
    @Nullable
    private String filesDirPath;

    /**
     * Holds UserManager.isSystemUser(); it stays null when no UserManager was obtained.
     */
    @Nullable
    private Boolean isSystemUser;

    /**
     * Set only when DependenciesNotFoundException.isProfileCheckEnabled() returns true and a
     * UserManager was found, so null does not mean false.
     */
    @Nullable
    private Boolean isManagedProfile;

    /**
     * Size of the list from UserManager.getUserProfiles(); it stays null when that list is null or
     * no UserManager was found.
     */
    @Nullable
    private Integer profileCount;

    /**
     * Package names of active device admins in the order getActiveAdmins returned them;
     * addAdminPackage creates the list on first use, so null also covers a device with no admins.
     */
    @Nullable
    private List<String> adminPackages;

    /**
     * True only when the pattern from source matches the whole of filesDirPath; null when no
     * pattern was obtained, the pattern was blank, or the files directory was null.
     */
    @Nullable
    private Boolean matchesFilesDir;

    /**
     * Returns the stored Boolean as it is; it can be null, and unboxing a null into a boolean
     * throws NullPointerException.
     */
    public final Boolean isSystemUser() {
        int next = stateParity + 43;
        stateCounter = next % 128;
        int branch = next % 2 != 0 ? 0 : 1;
        // The value is read before the branch test, so the counter update does not change what is
        // returned.
        Boolean value = this.isSystemUser;
        if (branch == 0) {
            try {
                int quotient = 48 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return value;
    }

    /**
     * Returns the number of user profiles create counted, or null when no profile list was
     * available.
     */
    @Nullable
    public final Integer getProfileCount() {
        int next = stateCounter + 23;
        int wrapped = next % 128;
        stateParity = wrapped;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            Integer value = this.profileCount;
            wrapped += 5;
            stateCounter = wrapped % 128;
            int parity = wrapped % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Returns whether create found a managed profile; null when the profile check was disabled or
     * no UserManager existed.
     */
    @Nullable
    public final Boolean isManagedProfile() {
        int next = stateCounter + 43;
        stateParity = next % 128;
        int branch = next % 2 == 0 ? 67 : 53;
        Boolean value = this.isManagedProfile;
        if (branch == 67) {
            try {
                int quotient = 85 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        return value;
    }

    /**
     * Returns the result of the full-path regex match; null means the match never ran, which
     * differs from a false result.
     */
    @Nullable
    public final Boolean getMatchesFilesDir() {
        int next = stateParity + 29;
        stateCounter = next % 128;
        if ((next % 2 != 0 ? 57 : 47) == 47) {
            return this.matchesFilesDir;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Returns the absolute files directory path that create stored, or null if it was never set.
     */
    @Nullable
    public final String getFilesDirPath() {
        int next = stateParity + 97;
        stateCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return this.filesDirPath;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Every field starts null, which the getters report as not collected; create then fills the
     * fields one check at a time.
     */
    public LocationServices() {
        this.filesDirPath = null;
        this.isSystemUser = null;
        this.profileCount = null;
        this.isManagedProfile = null;
        this.adminPackages = null;
        this.matchesFilesDir = null;
    }

    // Decodes an obfuscated string with a digraph table cipher and stores it in out[0].
    private static void decode(int length, String input, byte shift, Object[] out) {
        // The counter update at entry only advances shared state; it does not affect the decoded
        // output.
        int next = cipherCounter + 1;
        cipherParity = next % 128;
        int entryParity = next % 2;
        // Every index below length is read from chars, so length must not exceed the input's
        // character count.
        char[] chars = input != null ? input.toCharArray() : null;
        // The CipherState mirrors the loop index and the row and column values of the current pair
        // as decode works through the input.
        CipherState state = new CipherState();
        char[] table = cipherTable;
        if (table != null) {
            int tableLength = table.length;
            // A fresh array is filled so the static cipherTable itself is never changed by
            // decoding.
            char[] plainTable = new char[tableLength];
            int index = 0;
            while (index < tableLength) {
                int step = cipherCounter + 103;
                cipherParity = step % 128;
                if (step % 2 == 0) {
                    plainTable[index] = (char) (int) (table[index] & 0xd3c995fb0b4b86a3L);
                    index /= 1;
                    continue;
                }
                // XORing a char with the long constant and casting back to char keeps only the low
                // 16 bits of the result.
                plainTable[index] = (char) (int) (table[index] ^ 0xd3c995fb0b4b86a3L);
                index++;
            }
            table = plainTable;
        }
        // The grid width comes from the same constant as the table mask, XORed with cipherKey and
        // cut to 16 bits by the char cast.
        char key = (char) (int) (0xd3c995fb0b4b86a3L ^ cipherKey);
        char[] result = new char[length];
        int pairedLength;
        // An odd length leaves one unpaired last character, which is only lowered by shift; for a
        // length of 5, pairedLength is 4, result[4] is chars[4] - shift, and pairs start at 0 and
        // 2.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (chars[pairedLength] - shift);
            int step = cipherCounter + 117;
            cipherParity = step % 128;
            int oddParity = step % 2;
        } else {
            pairedLength = length;
        }
        // Pairs are processed only when at least two characters remain; for a length of 1,
        // pairedLength is 0 and only the trailing character set above is produced.
        if ((pairedLength > 1 ? 97 : 81) != 81) {
            state.index = 0;
            while (true) {
                int index = state.index;
                if ((index < pairedLength ? 0 : 1) != 0) {
                    break;
                }
                char first = chars[index];
                state.first = first;
                char second = chars[index + 1];
                state.second = second;
                // A pair of identical characters bypasses the grid, and each of them is just
                // lowered by shift.
                if (first == second) {
                    int step = cipherCounter + 125;
                    cipherParity = step % 128;
                    if (step % 2 == 0) {
                        result[index] = (char) (first >>> shift);
                        result[index * 0] = (char) (second >>> shift);
                    } else {
                        result[index] = (char) (first - shift);
                        result[index + 1] = (char) (second - shift);
                    }
                } else {
                    // Each character is treated as a cell number in a grid key cells wide, with
                    // the quotient as its row and the remainder as its column; with a key of 5,
                    // the character 7 is row 1, column 2.
                    int firstRow = first / key;
                    state.firstRow = firstRow;
                    int firstColumn = first % key;
                    state.firstColumn = firstColumn;
                    int secondRow = second / key;
                    state.secondRow = secondRow;
                    int secondColumn = second % key;
                    state.secondColumn = secondColumn;
                    // When both characters share a column, the first row moves back by one with
                    // wraparound, because (row + key - 1) % key turns row 0 into key - 1 instead
                    // of -1; the second row goes through PlatformVersionComponent.wrapIndex with
                    // the same key.
                    if (firstColumn == secondColumn) {
                        int step = cipherParity + 49;
                        cipherCounter = step % 128;
                        int columnParity = step % 2;
                        int shiftedFirstRow = state.firstRow = (firstRow + key - 1) % key;
                        int shiftedSecondRow = state.secondRow = PlatformVersionComponent.wrapIndex(secondRow,
                                key, 1, key);
                        result[index] = table[shiftedFirstRow * key + firstColumn];
                        result[index + 1] = table[shiftedSecondRow * key + secondColumn];
                    } else if ((firstRow == secondRow ? 1 : 0) != 0) {
                        int shiftedFirstColumn = state.firstColumn = PlatformVersionComponent.wrapIndex(firstColumn,
                                key, 1, key);
                        int shiftedSecondColumn = state.secondColumn = PlatformVersionComponent.wrapIndex(secondColumn,
                                key, 1, key);
                        result[index] = table[firstRow * key + shiftedFirstColumn];
                        result[index + 1] = table[secondRow * key + shiftedSecondColumn];
                    } else {
                        result[index] = table[firstRow * key + secondColumn];
                        result[index + 1] = table[secondRow * key + firstColumn];
                    }
                }
                // The loop reads its index back from state.index at the top, so both must advance
                // by two together or the same pair would repeat.
                index += 2;
                state.index = index;
            }
        }
        int step = cipherCounter + 119;
        cipherParity = step % 128;
        int exitParity = step % 2;
        // A final XOR with 0x359a is applied to every output character, including an odd trailing
        // one, after all grid work is done.
        for (int i = 0; i < length; i++) {
            result[i] ^= 0x359a;
        }
        // The result is handed back through out[0], and every caller casts it to String and
        // interns it.
        out[0] = new String(result);
    }

    @Nullable
    public static LocationServices create(Object source) {
        try {
            int next = stateCounter + 63;
            stateParity = next % 128;
            int branch = next % 2;
            Throwable error;
            // The labeled blocks stand in for early returns: any Exception caught along the way is
            // stored in error and breaks out of collect to the single reporting path at the end,
            // while a normal pass returns the filled object.
            collect: {
                Map<Integer, Object> cache;
                LocationServices services;
                userChecks: {
                    UserManager userManager;
                    userManagerFound: {
                        unexpectedState: {
                            try {
                                if (branch == 0) {
                                    DependenciesNotFoundException.isAvailable();
                                    break unexpectedState;
                                }
                                // When DependenciesNotFoundException.isAvailable() is false,
                                // nothing is collected and null is returned at once.
                                if (!DependenciesNotFoundException.isAvailable()) {
                                    return null;
                                }
                                // With a context available, a decoded message and Boolean.FALSE go
                                // to a static setY(boolean, String) found by reflection, before
                                // any data is collected.
                                if (ClientDeviceConfigListenerNotFoundException.getContext() != null) {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    int length = (threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1) + 33;
                                    byte shift = (byte) (37 - ExpandableListView.getPackedPositionGroup(0L));
                                    Object[] decoded = new Object[1];
                                    decode(length, "", shift, decoded);
                                    String message = ((String) decoded[0]).intern();
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = message;
                                        args[0] = Boolean.FALSE;
                                        // Each reflected method is looked up once and stored in
                                        // ReflectionRegistry.methodCache under a fixed integer
                                        // key, so later calls with the same key reuse that Method;
                                        // cache is assigned here and reused by the
                                        // DevicePolicyManager branch, which is reached only after
                                        // this path ran.
                                        cache = ReflectionRegistry.methodCache;
                                        Object method = cache.get(525277295);
                                        if (method == null) {
                                            method = ((Class) ReflectionRegistry.loadClass((ViewConfiguration.getJumpTapTimeout()
                                                    >> 16) + 43, Color.alpha(0) + 5790,
                                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                                    .getMethod("setY", boolean.class, String.class);
                                            cache.put(525277295, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        // Method.invoke wraps whatever the target throws in
                                        // InvocationTargetException; rethrowing getCause() lets
                                        // the original exception reach the outer handlers instead
                                        // of the wrapper.
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    // The object is created only after the context check and the
                                    // first reflected call succeed, so a failure before this point
                                    // never yields a partial result.
                                    services = new LocationServices();
                                    int serviceNameLength = View.resolveSizeAndState(0, 0, 0) + 4;
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    byte serviceNameShift = (byte) (102
                                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                    Object[] serviceName = new Object[1];
                                    decode(serviceNameLength, "", serviceNameShift, serviceName);
                                    // The UserManager is fetched by a decoded service name; a null
                                    // result skips every user and profile check and leaves those
                                    // fields null.
                                    userManager = (UserManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) serviceName[0])
                                            .intern());
                                    if (userManager != null) {
                                        break userManagerFound;
                                    }
                                    int missingLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 50;
                                    float minVolume = AudioTrack.getMinVolume();
                                    byte missingShift = (byte) (120 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                    Object[] missingDecoded = new Object[1];
                                    decode(missingLength, "", missingShift, missingDecoded);
                                    String missingMessage = ((String) missingDecoded[0]).intern();
                                    try {
                                        // Without a UserManager, a decoded message goes to the
                                        // one-argument setX, and control jumps past the user
                                        // checks straight to the device-admin collection, so the
                                        // call can still succeed.
                                        Object[] args = {missingMessage};
                                        Object method = cache.get(-2037345944);
                                        if (method == null) {
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            method = ((Class) ReflectionRegistry.loadClass((maxVolume
                                                    > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 42,
                                                    5790 - (ViewConfiguration.getScrollBarSize() >> 8),
                                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                                    .getMethod("setX", String.class);
                                            cache.put(-2037345944, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                        break userChecks;
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                }
                                // This path runs when no context is available: a different decoded
                                // message goes to setX(String), and no LocationServices is built
                                // on this path.
                                int length = 50 - TextUtils.indexOf("", '0', 0);
                                byte shift = (byte) (ExpandableListView.getPackedPositionChild(0L) + 62);
                                Object[] decoded = new Object[1];
                                decode(length, "", shift, decoded);
                                String message = ((String) decoded[0]).intern();
                                try {
                                    Object[] args = {message};
                                    Map<Integer, Object> methods = ReflectionRegistry.methodCache;
                                    Object method = methods.get(-2037345944);
                                    if (method == null) {
                                        method = ((Class) ReflectionRegistry.loadClass(View.MeasureSpec.getMode(0)
                                                + 43, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 5790,
                                                (char) (48 - AndroidCharacter.getMirror('0'))))
                                                .getMethod("setX", String.class);
                                        methods.put(-2037345944, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                            } catch (Exception exception) {
                                error = exception;
                                break collect;
                            }
                            int exitStep = stateCounter + 61;
                            stateParity = exitStep % 128;
                            if (exitStep % 2 != 0) {
                                return null;
                            }
                            try {
                                throw null;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception exception) {
                                error = exception;
                                break collect;
                            }
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    int profileStep = stateParity + 29;
                    stateCounter = profileStep % 128;
                    int profileBranch = profileStep % 2;
                    profilesCounted: {
                        List<UserHandle> userProfiles;
                        profilesLoaded: {
                            // isSystemUser is read before the profile list, so it is stored even
                            // when getUserProfiles later returns null.
                            try {
                                if (profileBranch == 0) {
                                    services.isSystemUser = userManager.isSystemUser();
                                    userProfiles = userManager.getUserProfiles();
                                    if (userProfiles != null) {
                                        break profilesLoaded;
                                    }
                                    break profilesCounted;
                                }
                                services.isSystemUser = userManager.isSystemUser();
                                userProfiles = userManager.getUserProfiles();
                            } catch (Exception exception) {
                                error = exception;
                                break collect;
                            }
                            try {
                                try {
                                    int quotient = 81 / 0;
                                } catch (Exception exception) {
                                    error = exception;
                                    break collect;
                                }
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                            try {
                                // A null profile list skips counting, so profileCount stays null
                                // rather than becoming zero.
                                if (userProfiles == null) {
                                    break profilesCounted;
                                }
                            } catch (Exception exception) {
                                error = exception;
                                break collect;
                            }
                        }
                        try {
                            // profileCount is the size of the returned list, counting every handle
                            // it contains.
                            services.profileCount = userProfiles.size();
                        } catch (Exception exception) {
                            error = exception;
                            break collect;
                        }
                    }
                    try {
                        // isManagedProfile is queried only when
                        // DependenciesNotFoundException.isProfileCheckEnabled() is true; otherwise
                        // the field stays null even though a UserManager exists.
                        if ((DependenciesNotFoundException.isProfileCheckEnabled() ? 1 : 0) == 0) {
                            break userChecks;
                        }
                    } catch (Exception exception) {
                        error = exception;
                        break collect;
                    }
                    int managedStep = stateCounter + 13;
                    stateParity = managedStep % 128;
                    int managedParity = managedStep % 2;
                    try {
                        services.isManagedProfile = userManager.isManagedProfile();
                    } catch (Exception exception) {
                        error = exception;
                        break collect;
                    }
                }
                adminChecks: {
                    List<ComponentName> activeAdmins;
                    try {
                        int length = TextUtils.indexOf("", "") + 13;
                        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        byte shift = (byte) (31 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1));
                        Object[] decoded = new Object[1];
                        decode(length, "", shift, decoded);
                        // The DevicePolicyManager is fetched by another decoded service name; when
                        // it is null, a message is reported through the cached setX(String) and
                        // admin collection is skipped without failing the whole call.
                        DevicePolicyManager policyManager = (DevicePolicyManager) ClientDeviceConfigListenerNotFoundException.getSystemService(((String) decoded[0])
                                .intern());
                        if ((policyManager != null ? 80 : 49) == 49) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int missingLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 57;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            byte missingShift = (byte) (52
                                    - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                            Object[] missingDecoded = new Object[1];
                            decode(missingLength, "", missingShift, missingDecoded);
                            String message = ((String) missingDecoded[0]).intern();
                            try {
                                Object[] args = {message};
                                Object method = cache.get(-2037345944);
                                if (method == null) {
                                    int classLength = TextUtils.indexOf("", "") + 43;
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionRegistry.loadClass(classLength,
                                            5790 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            (char) ExpandableListView.getPackedPositionGroup(0L)))
                                            .getMethod("setX", String.class);
                                    cache.put(-2037345944, method);
                                }
                                ((Method) method).invoke(null, args);
                                break adminChecks;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                        }
                        // A null list of active admins leaves adminPackages null, the same state
                        // as a device with no admins.
                        activeAdmins = policyManager.getActiveAdmins();
                        if (activeAdmins == null) {
                            break adminChecks;
                        }
                    } catch (Exception exception) {
                        error = exception;
                        break collect;
                    }
                    int adminStep = stateParity + 47;
                    stateCounter = adminStep % 128;
                    int adminBranch = adminStep % 2;
                    try {
                        if (adminBranch == 0) {
                            // Each admin's package name is appended in list order, so a package
                            // with several admin components is added once per component.
                            Iterator<ComponentName> iterator = activeAdmins.iterator();
                            while ((iterator.hasNext() ? 37 : 60) != 60) {
                                services.addAdminPackage(iterator.next().getPackageName());
                            }
                            break adminChecks;
                        }
                        activeAdmins.iterator();
                    } catch (Exception exception) {
                        error = exception;
                        break collect;
                    }
                    try {
                        try {
                            throw null;
                        } catch (Exception exception) {
                            error = exception;
                            break collect;
                        }
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                filesChecks: {
                    Throwable reflectionError;
                    reflectionFailed: {
                        Map<Integer, Object> methods;
                        Object method;
                        try {
                            // The files directory comes from the same context used at the start; a
                            // null directory skips the pattern check and leaves both filesDirPath
                            // and matchesFilesDir null.
                            File filesDir = ClientDeviceConfigListenerNotFoundException.getContext()
                                    .getFilesDir();
                            if ((filesDir != null ? 84 : 26) == 26) {
                                break filesChecks;
                            }
                            // The absolute path is stored first because the regex match further
                            // down runs against this field.
                            services.filesDirPath = filesDir.getAbsolutePath();
                            try {
                                methods = ReflectionRegistry.methodCache;
                                // One cached method under a single key is called three times on
                                // source: the first result is only tested for null, the second is
                                // tested for blank text, and the third is compiled as the regex,
                                // so the three calls must agree for the match to use the checked
                                // pattern.
                                method = methods.get(-1562521715);
                            } catch (Throwable thrown) {
                                reflectionError = thrown;
                                break reflectionFailed;
                            }
                        } catch (Exception exception) {
                            error = exception;
                            break collect;
                        }
                        Object pattern;
                        try {
                            if (method == null) {
                                int classLength = 48 - TextUtils.getOffsetBefore("", 0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionRegistry.loadClass(classLength,
                                        765 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        (char) (47041 - View.MeasureSpec.getMode(0))))
                                        .getMethod("fillInStackTrace", null);
                                methods.put(-1562521715, method);
                            }
                            // This first call only decides whether a pattern exists; a null result
                            // ends the files check with matchesFilesDir left null.
                            pattern = ((Method) method).invoke(source, null);
                        } catch (Throwable thrown) {
                            reflectionError = thrown;
                            break reflectionFailed;
                        }
                        if (pattern != null) {
                            String patternText;
                            try {
                                Object patternMethod = methods.get(-1562521715);
                                if (patternMethod == null) {
                                    int classLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 48;
                                    int classId = 764 - TextUtils.indexOf("", "");
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    patternMethod = ((Class) ReflectionRegistry.loadClass(classLength, classId,
                                            (char) (47042 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                                            .getMethod("fillInStackTrace", null);
                                    methods.put(-1562521715, patternMethod);
                                }
                                // The second call supplies the text to test; a failed String cast
                                // or any unwrapped exception becomes the reported error.
                                patternText = (String) ((Method) patternMethod).invoke(source, null);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception exception) {
                                    error = exception;
                                    break collect;
                                }
                            }
                            try {
                                // A pattern that is empty after trim() counts as no pattern, so
                                // matchesFilesDir stays null rather than becoming false.
                                if ((!patternText.trim().isEmpty() ? 0 : 1) == 1) {
                                    break filesChecks;
                                }
                            } catch (Exception exception) {
                                error = exception;
                                break collect;
                            }
                            int patternStep = stateParity + 95;
                            stateCounter = patternStep % 128;
                            int patternParity = patternStep % 2;
                            String regex;
                            try {
                                Object regexMethod = methods.get(-1562521715);
                                if (regexMethod == null) {
                                    int classLength = MotionEvent.axisFromString("") + 49;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    regexMethod = ((Class) ReflectionRegistry.loadClass(classLength,
                                            764 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            (char) (47040 - TextUtils.lastIndexOf("", '0', 0))))
                                            .getMethod("fillInStackTrace", null);
                                    methods.put(-1562521715, regexMethod);
                                }
                                regex = (String) ((Method) regexMethod).invoke(source, null);
                            } catch (Throwable thrown) {
                                try {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                } catch (Exception exception) {
                                    error = exception;
                                    break collect;
                                }
                            }
                            try {
                                // Matcher.matches() requires the whole path to match, so a pattern
                                // for only part of the path gives false; an invalid regex throws
                                // PatternSyntaxException, which is an Exception and goes to the
                                // error report.
                                services.matchesFilesDir = Pattern.compile(regex).matcher(services.filesDirPath).matches();
                            } catch (Exception exception) {
                                error = exception;
                                break collect;
                            }
                        }
                        break filesChecks;
                    }
                    // Failures while reading the method cache or making the first reflected call
                    // land here, and the cause is unwrapped so the reported error is the original
                    // exception.
                    try {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    } catch (Exception exception) {
                        error = exception;
                        break collect;
                    }
                }
                try {
                    // A normal pass returns the object with whichever fields were collected, and
                    // each skipped check leaves its field null.
                    return services;
                } catch (Exception exception) {
                    error = exception;
                }
            }
            // Error path: the exception, Boolean.FALSE, a decoded message and a one-element array
            // holding error.getMessage() go to a four-argument setX, and then null is returned
            // instead of a partial object.
            int length = -16777166 - Color.rgb(0, 0, 0);
            byte shift = (byte) (View.MeasureSpec.getMode(0) + 112);
            Object[] decoded = new Object[1];
            decode(length, "", shift, decoded);
            String message = ((String) decoded[0]).intern();
            Object[] details = {error.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = message;
                args[1] = Boolean.FALSE;
                args[0] = error;
                Map<Integer, Object> methods = ReflectionRegistry.methodCache;
                Object method = methods.get(-1232323954);
                if (method == null) {
                    method = ((Class) ReflectionRegistry.loadClass(ExpandableListView.getPackedPositionChild(0L)
                            + 44, 5790 - View.MeasureSpec.getMode(0), (char) TextUtils.getOffsetBefore("", 0)))
                            .getMethod("setX", Throwable.class, boolean.class, String.class, Object[].class);
                    methods.put(-1232323954, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable undeclared) {
            // Anything not caught above, including Errors and causes that are not Exceptions,
            // leaves through rethrow unchanged without create declaring checked exceptions.
            throw rethrow(undeclared);
        }
    }

    /**
     * Appends one package name and creates the list on first use; duplicates and null names are
     * kept as given, and only create calls it, while collecting admins.
     */
    private void addAdminPackage(String str) {
        int next = stateParity + 77;
        stateCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            if (this.adminPackages == null) {
                this.adminPackages = new ArrayList();
            }
            this.adminPackages.add(str);
            int after = stateCounter + 97;
            stateParity = after % 128;
            if ((after % 2 == 0 ? 21 : 93) != 21) {
                return;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * Returns null when the list is missing or empty, so callers cannot tell a device with no
     * admins from data that was never collected; otherwise it joins the names in stored order.
     */
    public final String joinAdminPackages() {
        int next = stateParity + 107;
        stateCounter = next % 128;
        int parity = next % 2;
        List<String> list = this.adminPackages;
        if ((list != null ? 0 : 1) != 1 && list.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < this.adminPackages.size(); i++) {
                int step = stateCounter + 121;
                stateParity = step % 128;
                int stepParity = step % 2;
                stringBuilder.append((String) this.adminPackages.get(i));
                // The separator is appended only between items, because the test is i < size - 1;
                // for three names it follows indexes 0 and 1 only, giving a, separator, b,
                // separator, c.
                if (i < this.adminPackages.size() - 1) {
                    int separatorStep = stateParity + 83;
                    stateCounter = separatorStep % 128;
                    Object separator;
                    // A separator is decoded on each pass that needs one, and the counter parity
                    // picks which of two decode calls builds it.
                    if ((separatorStep % 2 != 0 ? 41 : 24) != 24) {
                        int length = View.MeasureSpec.getMode(0) * 1;
                        byte shift = (byte) (103 << ViewConfiguration.getScrollDefaultDelay() - 34);
                        Object[] decoded = new Object[1];
                        decode(length, "", shift, decoded);
                        separator = decoded[0];
                    } else {
                        int length = 1 - View.MeasureSpec.getMode(0);
                        byte shift = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 31);
                        Object[] decoded = new Object[1];
                        decode(length, "", shift, decoded);
                        separator = decoded[0];
                    }
                    stringBuilder.append(((String) separator).intern());
                }
                int loopStep = stateCounter + 55;
                stateParity = loopStep % 128;
                int loopParity = loopStep % 2;
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Relies on generic erasure: the cast to T is not checked at runtime, so any Throwable,
     * checked or not, is thrown unchanged while the compiler sees no checked exception; the
     * RuntimeException return type lets callers write throw rethrow(x) so the path is seen as
     * ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
