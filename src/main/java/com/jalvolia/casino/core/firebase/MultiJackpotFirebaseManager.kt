/*
 * Builds or reuses a named Firebase app from claims inside a JWT, then signs in to it with that
 * same token. initialize decodes the token payload into DeserializedFbJwt, gets the app named
 * jackpotDbName, and calls the callback once with true or false. The callback runs at once when
 * decoding fails or a user is already signed in. Otherwise it runs later, from the sign-in task's
 * completion listener.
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
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.jalvolia.networking.jwt.JwtParts

@Instrumented
class MultiJackpotFirebaseManager(
    private val context: Context,
) {

    private fun initializeFirebaseForJackpot(
        context: Context,
        deserializedFbJwt: DeserializedFbJwt,
        jackpotDbName: String,
    ): FirebaseApp {
        // initializeApp throws if an app with the same name exists, so an existing app is returned
        // as is; its options are not compared with the new token's claims.
        val matchedFirebaseAppList = FirebaseApp.getApps(context).filter { firebaseApp ->
            firebaseApp.name == jackpotDbName
        }
        if (matchedFirebaseAppList.isNotEmpty()) {
            DkLog.e(TAG, "Firebase app already exists returning")
            return matchedFirebaseAppList.first()
        }
        val options = with(FirebaseOptions.Builder()) {
            setProjectId(deserializedFbJwt.projectId)
            setApplicationId(deserializedFbJwt.androidAppId)
            setApiKey(deserializedFbJwt.androidApiKey)
            setDatabaseUrl(deserializedFbJwt.databaseURL)
            // Every setting comes from the token's claims, so the token decides which project and
            // database the app connects to.
            build()
        }
        FirebaseApp.initializeApp(context, options, jackpotDbName)
        return FirebaseApp.getInstance(jackpotDbName)
    }

    fun decodeJwtToken(jwtStringToken: String): DeserializedFbJwt? {
        return try {
            // The second token part holds the payload
            with(String(Base64.decode(JwtParts(jwtStringToken).parts[1], Base64.URL_SAFE))) {
                val claims = JsonParser.parseString(this)
                    .asJsonObject.get("claims")
                GsonInstrumentation.fromJson(
                    Gson(), claims,
                    DeserializedFbJwt::class.java
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    fun initialize(jackpotDbName: String, jwtToken: String, callback: (Boolean) -> Unit) {
        val deserializedFbJwt = decodeJwtToken(jwtToken)
        if (deserializedFbJwt != null) {
            val fbApp = initializeFirebaseForJackpot(context, deserializedFbJwt, jackpotDbName)
            val firebaseAuth = FirebaseAuth.getInstance(fbApp)
            // An app that already has a signed-in user reports success without signing in again
            // with the new token.
            if (firebaseAuth.currentUser == null) {
                firebaseAuth.signInWithCustomToken(jwtToken)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            callback(true)
                        } else {
                            callback(false)
                        }
                    }
            } else {
                callback(true)
            }
        } else {
            callback(false)
        }
    }

    companion object {
        /**
         * Used for log messages from this class.
         */
        private const val TAG = "FirebaseJackpotsManager"
    }
}
