package com.jalvolia.accountplatform.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.jalvolia.accountplatform.BiometricsEnablementState
import com.jalvolia.accountplatform.DefaultToLoginEnabled
import com.jalvolia.accountplatform.biometrics.UserCredentials
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.utils.JsonUtils

/**
 * All accessors here share one private preferences file, named by getContextName(context), so
 * every key below lives in the same namespace.
 */
class SharedPreferencesUtils {
    companion object {
        const val ENABLE_BIOMETRICS_KEY = "BiometricsEnabled"
        const val NATIVE_EASY_LOGIN = "nativeEasyLogin"
        const val LAST_LOGIN_DATE_TIME_KEY = "LastLoginDateTime"
        /**
         * The trailing space is part of the stored key, so values already on disk can only be
         * found with the string exactly as written.
         */
        const val LAST_FULL_LOGIN_DATE_TIME_KEY = "LastFullLoginDateTime "
        const val USER_CREDENTIALS = "USER_CREDENTIALS"
        const val EMAIL_KEY = "emailKey"
        const val HAS_PREVIOUSLY_AUTHENTICATED = "HasPreviouslyAuthenticated"
        const val BIOMETRICS_COMPLIANCE_ENABLEMENT = "biometricsComplianceEnablement"
        const val DEFAULT_TO_LOGIN_ENABLED = "DefaultToLoginEnabled"
        const val FIRST_LAUNCH_SPLASH_SHOWN = "FirstLaunchSplashShown"
        const val SOFT_LOGOUT_REASON = "softLogoutReason"
    }

    /**
     * Check if the user has saved credentials
     */
    internal fun checkForUserCredentials(context: Context): Boolean {
        // This checks only that the key is present. removeObject deletes the key, so this is false
        // after credentials are cleared.
        val prefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        return prefs.contains(USER_CREDENTIALS)
    }

    /**
     * Reads a boolean from shared preferences
     * @param context the context to retrieve shared preferences from
     * @param key unique key to be used for reading the stored value
     * @param default default value for the preference in the absence of a stored value
     * @return the stored value, or default if none
     */
    internal fun readBoolFromSharedPreferences(context: Context,
                                               key:String,
                                               default: Boolean):Boolean {
        val prefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        return try {
            // getBoolean throws ClassCastException when the key holds a value of another type.
            // That case also falls back to the caller's default.
            val value = prefs.getBoolean(key,default)
            DkLog.d("SharedPreferencesUtils","readBoolFromSharedPreferences: $value");
            value;
        } catch (exception: ClassCastException) {
            DkLog.w("SharedPreferencesUtils", "Failed to cast data to Boolean", exception)
            default;
        }
    }

    /**
     * Reads the default to login enabled from the sharedprefs
     * @return default to login enabled, enabled by default
     */
    internal fun readDefaultToLoginEnabledFromSharedPreferences(context: Context): DefaultToLoginEnabled {
        val prefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        var value = try {
            // A missing key reads as ENABLED, but a value of the wrong type reads as DISABLED.
            val value = prefs.getBoolean(DEFAULT_TO_LOGIN_ENABLED,true)
            DkLog.d("SharedPreferencesUtils","readDefaultToLoginEnabledFromSharedPreferences: $value");
            value;
        } catch (exception: ClassCastException) {
            DkLog.w("SharedPreferencesUtils", "Failed to cast data to Boolean", exception)
            false;
        }
        return when (value) {
            true -> DefaultToLoginEnabled.ENABLED;
            false -> DefaultToLoginEnabled.DISABLED
        }.also {
            DkLog.d("DefaultToLoginEnabled", it.toString());
        }
    }

    /**
     * Reads a double from shared preferences
     * @param context the context to retrieve sharedpreferences from
     * @param key unique key to be used for reading value
     * @param default default value to return in the absence of a known value
     * @return current double stored, or default if none.
     */
    internal fun readDoubleFromSharedPreferences(context: Context,
                                                 key: String,
                                                 default: Double):Double {
        val prefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        return try {
            // Doubles are stored as floats, so precision is lost on the round trip. For example,
            // 0.1 written comes back as 0.10000000149011612.
            val value = prefs.getFloat(key,default.toFloat()).toDouble()
            DkLog.d("SharedPreferencesUtils", "readDoubleFromSharedPreferences: $value");
            value;
        } catch (exception: ClassCastException) {
            DkLog.w("SharedPreferencesUtils", "Failed to cast data to float", exception)
            default;
        }
    }

    /**
     * Reads if the user has enabled biometrics on the device and in the app
     */
    internal fun readEnableBiometricsFromSharedPreferences(context: Context): BiometricsEnablementState {
        val prefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        // An absent key means INITIALUSE, which is kept distinct from DISABLED. Any write through
        // writeEnableBiometricsToSharedPreferences creates the key, so this path stops returning
        // INITIALUSE after that.
        val contents: BiometricsEnablementState = if (!prefs.contains(ENABLE_BIOMETRICS_KEY)) {
            BiometricsEnablementState.INITIALUSE.also{
                DkLog.d("SharedPreferencesUtil", "INITIAL USE");
            }
        } else {
            val value = try {
                // The false default is never used, because the key is known to exist here.
                val value = prefs.getBoolean(ENABLE_BIOMETRICS_KEY,false)
                DkLog.d("SharedPreferencesUtils","readEnableBiometricsFromSharedPreferences: $value");
                value;
            } catch (exception: ClassCastException) {
                DkLog.w("SharedPreferencesUtils", "Failed to cast data to Boolean", exception)
                false;
            }
            when (value) {
                true -> BiometricsEnablementState.ENABLED;
                false -> BiometricsEnablementState.DISABLED
            }
        }
        DkLog.d("SharedPreferencesUtil", contents.toString());
        return contents
    }

    /**
     * Reads a long from shared preferences
     * @param context the context to retrieve sharedpreferences from
     * @param key unique key to be used for reading value
     * @param default default value to return in the absence of a known value
     * @return current long stored, or default if none.
     */
    internal fun readLongFromSharedPreferences(context: Context,
                                               key:String,
                                               default:Long): Long {
        val prefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        return try {
            val value = prefs.getLong(key,default)
            DkLog.d("SharedPreferencesUtils","readLongFromSharedPreferences: $value");
            value;
        } catch (exception: ClassCastException) {
            DkLog.w("SharedPreferencesUtils", "Failed to cast data to Long", exception)
            default;
        }
    }

    /**
     * Reads the stored native easy login state
     */
    internal fun readNativeEasyLoginFromSharedPreferences(context: Context): BiometricsEnablementState {
        val prefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        // As with biometrics, only an absent key yields INITIALUSE.
        val value = if (!prefs.contains(NATIVE_EASY_LOGIN)) {
            BiometricsEnablementState.INITIALUSE.also{
                DkLog.d("SharedPreferencesUtil", "INITIAL USE");
            }
        } else {
            try {
                // The state is stored by enum ordinal, so reordering BiometricsEnablementState
                // changes what stored values mean.
                val value = prefs.getInt(NATIVE_EASY_LOGIN,
                    BiometricsEnablementState.INITIALUSE.ordinal
                ).let {
                    BiometricsEnablementState.values().first { item -> item.ordinal == it }
                }.also {
                    DkLog.d("SharedPreferencesUtils","readNativeEasyLoginFromSharedPreferences: $it");
                };
                value;
            } catch (exception: ClassCastException) {
                DkLog.w("SharedPreferencesUtils", "Failed to cast data to BiometricsEnablementState", exception)
                BiometricsEnablementState.INITIALUSE;
            }
        }
        DkLog.d("SharedPreferencesUtil", value.toString());
        return value
    }

    /**
     * Reads a string from shared preferences
     * @param context the context to retrieve shared preferences from
     * @param key the string value of the key
     */
    internal fun readStringFromSharedPreferences(context: Context, key:String):String? {
        val prefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        return try {
            // Returns null both when the key is absent and when it holds a non-string value.
            val value = prefs.getString(key,null)
            DkLog.d("SharedPreferencesUtils","readStringFromSharedPreferences: $value");
            value;
        } catch (exception: ClassCastException) {
            DkLog.w("SharedPreferencesUtils", "Failed to cast data to String", exception)
            null;
        }

    }

    /**
     * clears the USER_CREDENTIALS value from shared preferences
     */
    fun removeCredsToSharedPreferences(context: Context) {
        removeObject(context, USER_CREDENTIALS)
    }

    /**
     * remove the stored object with given key
     * @param context application context
     * @param key key for the object
     */
    fun removeObject(context: Context, key: String) {
        val encryptedPrefs = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        // Putting a null string removes the key, so contains() is false afterwards. The check
        // skips the write when there is nothing to remove.
        if (encryptedPrefs.contains(key)) {
            encryptedPrefs.edit().putString(key, null).apply()
        }
    }

    /**
     * Takes in a UserCredentials object, serializes and encrypts it before writing to sharedpreferences.
     */
    fun saveUserCredsToSharedPreferences(
        context: Context,
        userCreds: UserCredentials
    ) {
        // Credentials are serialized to JSON, encrypted through KeyStoreUtils, then
        // Base64-encoded, because preferences hold strings, not byte arrays.
        val jsonUtils = JsonUtils()
        val keyStore = KeyStoreUtils()
        val userString = jsonUtils.convertToString(userCreds)
        val bytes = keyStore.encryptText(userString)
        // Base64.DEFAULT adds line breaks and padding, so the reader must decode with compatible
        // flags before decrypting.
        val encodedString = Base64.encodeToString(bytes, Base64.DEFAULT)
        writeStringToSharedPreferences(context, USER_CREDENTIALS, encodedString)
    }

    /**
     * Writes a boolean to shared preferences
     * @param context the context to retrieve shared preferences from
     * @param key unique key to be used for reading the stored value
     * @param value current value to store
     */
    internal fun writeBoolToSharedPreferences(context: Context, key:String, value:Boolean) {
        val sharedPreferences = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        val encryptedPrefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
        encryptedPrefsEditor.putBoolean(key, value)
        // apply() updates the in-memory preferences at once and writes to disk asynchronously. A
        // later read in this process sees the new value even before the write completes.
        encryptedPrefsEditor.apply()
    }

    /**
     * Writes the default to login enabled to shared prefs
     * @param context application context
     * @param value new value to persist
     */
    internal fun writeDefaultToLoginEnabledFromSharedPreferences(context: Context, value: DefaultToLoginEnabled) {
        val sharedPreferences = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        val boolValue = when (value) {
            DefaultToLoginEnabled.ENABLED -> true
            DefaultToLoginEnabled.DISABLED -> false
        }
        val encryptedPrefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
        encryptedPrefsEditor.putBoolean(DEFAULT_TO_LOGIN_ENABLED, boolValue)
        encryptedPrefsEditor.apply()
        DkLog.d("DefaultToLoginEnabled","writing to defaultToLoginEnabled: $boolValue");
    }

    /**
     * Writes a double to shared preferences
     * @param context the context to retrieve shared preferences from
     * @param key unique key to be used for reading stored value
     * @param value current value to store
     */
    internal fun writeDoubleToSharedPreferences(context: Context, key:String, value:Double) {
        val sharedPreferences = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        val encryptedPrefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
        encryptedPrefsEditor.putFloat(key, value.toFloat())
        encryptedPrefsEditor.apply()
    }

    /**
     * Writes the email to shared preferences, and checks for changes. If the value has changed, erases persistent login credentials
     * @param context application context
     * @param emailKey active users email address
     */
    internal fun writeEmailKey(context: Context, emailKey: String) {
        // Credentials are cleared only when a different email was stored before. On the first
        // write, with nothing stored, saved credentials are kept.
        val currentKey = readStringFromSharedPreferences(context, EMAIL_KEY)
        if (currentKey != null) {
            if (currentKey != emailKey) {
                // Clearing happens before the new email is written, so credentials saved for the
                // previous user never sit alongside the new email.
                removeCredsToSharedPreferences(context)
                writeEnableBiometricsToSharedPreferences(context, BiometricsEnablementState.DISABLED)
            }
        }
        writeStringToSharedPreferences(context, EMAIL_KEY, emailKey)
    }

    /**
     * Sets if biometrics is enabled within the application or not
     */
    internal fun writeEnableBiometricsToSharedPreferences(context: Context, value:BiometricsEnablementState) {
        val sharedPreferences = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        // INITIALUSE is stored as false, so it reads back as DISABLED, not INITIALUSE.
        val boolValue = when (value) {
            BiometricsEnablementState.ENABLED -> true
            BiometricsEnablementState.DISABLED -> false
            else -> false
        }
        val encryptedPrefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
        encryptedPrefsEditor.putBoolean(ENABLE_BIOMETRICS_KEY, boolValue)
        encryptedPrefsEditor.apply()
        DkLog.d("SharedPreferencesUtil", "writing bio enablement to SP: $boolValue");
    }

    /**
     * Writes a long to shared preferences
     * @param context the context to retrieve shared preferences from
     * @param key unique key to be used for reading stored value
     * @param value current value to store
     */
    internal fun writeLongToSharedPreferences(context: Context, key:String, value:Long) {
        val sharedPreferences = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        val encryptedPrefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
        encryptedPrefsEditor.putLong(key, value)
        encryptedPrefsEditor.apply()
    }

    /**
     * Writes the native easy login state, stored by ordinal.
     */
    internal fun writeNativeEasyLoginToSharedPreferences(context: Context, value:BiometricsEnablementState) {
        val sharedPreferences = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        val encryptedPrefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
        // The ordinal written here must match the lookup in
        // readNativeEasyLoginFromSharedPreferences.
        encryptedPrefsEditor.putInt(NATIVE_EASY_LOGIN, value.ordinal)
        encryptedPrefsEditor.apply()
        DkLog.d("SharedPreferencesUtil", "writing bio enablement to SP: ${value.ordinal}");
    }

    /**
     * Writes a string to shared preferences
     * @param context the context to retrieve shared preferences from
     * @param key unique key to be used for reading stored value
     * @param value current value to store
     */
    internal fun writeStringToSharedPreferences(context: Context, key:String, value:String) {
        val sharedPreferences = context.getSharedPreferences(getContextName(context), Context.MODE_PRIVATE)
        val encryptedPrefsEditor: SharedPreferences.Editor = sharedPreferences.edit()
        encryptedPrefsEditor.putString(key, value)
        encryptedPrefsEditor.apply()
    }
}
