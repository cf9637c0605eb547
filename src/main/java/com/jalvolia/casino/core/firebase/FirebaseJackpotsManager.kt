/*
 * Prepares a named FirebaseApp from the claims carried inside a JWT, then signs into it using that
 * same token as a custom token. initialize decodes the token with decodeJwtToken and reuses or
 * creates the app through initializeFirebaseForJackpot. It then checks FirebaseAuth for that app
 * and reports the outcome through its callback: true when a user is already signed in or sign-in
 * succeeds, false when decoding or sign-in fails.
 */
package com.jalvolia.casino.core.firebase

import android.content.Context
import android.util.Base64
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.xit.gaming.casino.core.model.DeserializedFbJwt
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.Instrumented
import com.jalvolia.networking.jwt.JwtParts

/**
 * Class used to connect and authenticate to a firebase project.
 */
@Instrumented
class FirebaseJackpotsManager(
    private val context: Context,
) {

    /**
     * Returns null on any failure, such as a token with no second part, invalid Base64, text that
     * is not a JSON object, or a Gson mapping error. A missing claims entry also yields null,
     * because Gson maps a null element to null.
     */
    @Suppress("TooGenericExceptionCaught")
    fun decodeJwtToken(
        jwtStringToken: String,
    ): DeserializedFbJwt? {

        try {
            // Element 1 is the payload segment in a JWT's header.payload.signature layout.
            // URL_SAFE decoding matches its base64url alphabet.
            val base64EncodedClaims = JwtParts(jwtStringToken).parts[1]
            val decodedClaims = String(Base64.decode(base64EncodedClaims, Base64.URL_SAFE))
            val decodedJsonObj = JsonParser.parseString(decodedClaims).asJsonObject
            return Gson().fromJson(decodedJsonObj.get("claims"), DeserializedFbJwt::class.java)
        } catch (e: Exception) {
            return null
        }
    }

    fun initialize(
        jackpotDbName: String,
        jwtToken: String,
        callback: (Boolean) -> Unit,
    ) {

        val deserializedFbJwt = decodeJwtToken(jwtToken)
        // The callback runs once on each path: at once when decoding fails or a user is already
        // signed in, otherwise later from the sign-in task's completion listener.
        if (deserializedFbJwt != null) {

            val app = initializeFirebaseForJackpot(
                context = context,
                deserializedFbJwt = deserializedFbJwt,
                jackpotDbName = jackpotDbName
            )

            with(FirebaseAuth.getInstance(app)) {
                // A user already signed in on this app is accepted without a new sign-in, so a
                // repeated initialize with the same app name reports true immediately.
                if (currentUser == null) {
                    DkLog.d(TAG, "Firebase Authenticating becuase user is null")
                    signInWithCustomToken(jwtToken)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                DkLog.d(TAG, "Firebase Authenticating SUCCESS")
                                callback.invoke(true)
                            } else {
                                DkLog.e(TAG, "Firebase Authenticating FAILURE: ${task.exception}")
                                callback.invoke(false)
                            }
                        }
                } else {
                    DkLog.e(TAG, "Firebase Authenticating SUCCESS - already authenticated")
                    callback.invoke(true)
                }
            }
        } else {
            DkLog.e(TAG, "Firebase Authenticating FAILURE - null JWT")
            callback.invoke(false)

        }
    }

    private fun initializeFirebaseForJackpot(
        context: Context,
        deserializedFbJwt: DeserializedFbJwt,
        jackpotDbName: String,
    ): FirebaseApp {
        // Apps are matched by name only, so the claims first used for a name stay in effect, and
        // later tokens with different claims still get the existing app.
        val existingApp = FirebaseApp.getApps(context).find { it.name == jackpotDbName }
        if (existingApp != null) {
            DkLog.e(TAG, "Firebase app already exists returning")
            return existingApp
        }

        val options = FirebaseOptions.Builder()
            .setProjectId(deserializedFbJwt.projectId)
            .setApplicationId(deserializedFbJwt.androidAppId)
            .setApiKey(deserializedFbJwt.androidApiKey)
            .setDatabaseUrl(deserializedFbJwt.databaseURL)
            .build()

        // initializeApp registers the app under jackpotDbName, and getInstance then fetches it
        // back by that name.
        FirebaseApp.initializeApp(context, options, jackpotDbName)
        return FirebaseApp.getInstance(jackpotDbName)

    }

    private companion object {
        private const val TAG = "FirebaseJackpotsManager"
    }

}
