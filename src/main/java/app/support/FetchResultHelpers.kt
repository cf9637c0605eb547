/*
 * Serves as the success and failure callbacks of a config fetch task chain, and also holds small
 * static helpers. As a SuccessContinuation it turns each fetch response into the Task returned by
 * FirebaseRemoteConfig.a. As an OnFailureListener it passes the exception to
 * GooglePlayLocationUtils.d. The helpers label a RecyclerView, check a presence flag and map small
 * integer codes to names.
 */
package app.support

import androidx.recyclerview.widget.RecyclerView

import com.braze.location.GooglePlayLocationUtils
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

class FetchResultHelpers : SuccessContinuation<ConfigFetchHandler.FetchResponse, Void>, OnFailureListener {

    override fun onFailure(e: Exception) {
        GooglePlayLocationUtils.d(e)
    }

    override fun then(response: ConfigFetchHandler.FetchResponse?): Task<Void> = FirebaseRemoteConfig.a(response)

    companion object {

        // builder is changed in place, and the returned text includes anything it held before the
        // label was appended.
        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.exceptionLabel())
            return builder.toString()
        }

        @JvmStatic
        fun checkParameterPresent(present: Int, name: String) {
            // Zero means the named parameter was absent; any nonzero value passes. The exception
            // goes to Intrinsics.sanitizeStackTrace with that class's name before it is thrown.
            if (present == 0) {
                // The message is built by passing name and " must not be null" to
                // ComposeStringUtils.concat.
                val e = NullPointerException(ComposeStringUtils.concat(name, " must not be null"))
                kotlin.jvm.internal.Intrinsics.sanitizeStackTrace(e, kotlin.jvm.internal.Intrinsics::class.java.name)
                throw e
            }
        }

        // Maps a screen code (1..9) to its name; any other code is rejected
        @JvmStatic
        fun showkaseScreenName(code: Int): String = when (code) {
            1 -> "COMPONENT_GROUPS"
            2 -> "COMPONENTS_IN_A_GROUP"
            3 -> "COMPONENT_STYLES"
            4 -> "COMPONENT_DETAIL"
            5 -> "SHOWKASE_CATEGORIES"
            6 -> "COLOR_GROUPS"
            7 -> "COLORS_IN_A_GROUP"
            8 -> "TYPOGRAPHY_GROUPS"
            9 -> "TYPOGRAPHY_IN_A_GROUP"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun dimensionBehaviourName(code: Int): String = when (code) {
            1 -> "FIXED"
            2 -> "WRAP_CONTENT"
            3 -> "MATCH_CONSTRAINT"
            4 -> "MATCH_PARENT"
            else -> "null"
        }
    }
}
