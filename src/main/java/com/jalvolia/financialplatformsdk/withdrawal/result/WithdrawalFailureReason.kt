/*
 * Reasons a withdrawal can fail, each with a message and parceled by hand. Singletons write one
 * placeholder int and restore the same instance. The two reasons with an optional HTTP code write
 * a presence flag, the code if present, then the message, and UnknownFailure writes only its
 * message. Each CREATOR must read exactly what its writeToParcel wrote, in the same order.
 */
package com.jalvolia.financialplatformsdk.withdrawal.result

import android.os.Parcel
import android.os.Parcelable

/**
 * Subclasses with their own message property override this one, and singletons pass fixed text.
 */
sealed class WithdrawalFailureReason(open val message: String) : Parcelable {

    object LoggedOut : WithdrawalFailureReason("User was logged out") {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LoggedOut> = object : Parcelable.Creator<LoggedOut> {
            override fun createFromParcel(parcel: Parcel): LoggedOut {
                // Reads the placeholder so the parcel stays in step with what was written, then
                // returns the singleton so identity checks still hold.
                parcel.readInt()
                return LoggedOut
            }

            override fun newArray(size: Int): Array<LoggedOut?> {
                return arrayOfNulls(size)
            }
        }
    }

    class UnknownFailure(
        override val message: String,
    ) : WithdrawalFailureReason(message) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(message)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that parceling
         * expects.
         */
        companion object CREATOR : Parcelable.Creator<UnknownFailure> {
            override fun createFromParcel(parcel: Parcel): UnknownFailure {
                // The !! throws if a null string sits here, but writeToParcel always writes the
                // non-null message.
                return UnknownFailure(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnknownFailure?> {
                return arrayOfNulls(size)
            }
        }
    }

    object NoConnection : WithdrawalFailureReason("No internet connection is available") {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NoConnection> = object : Parcelable.Creator<NoConnection> {
            override fun createFromParcel(parcel: Parcel): NoConnection {
                parcel.readInt()
                return NoConnection
            }

            override fun newArray(size: Int): Array<NoConnection?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class WebViewLoadFailure(
        val httpErrorCode: Int?,
        override val message: String,
    ) : WithdrawalFailureReason(message) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Null becomes flag 0 with no code, and a code becomes flag 1 then the code. For
            // example, 404 writes 1, 404, then the message.
            if (httpErrorCode == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(httpErrorCode)
            }
            out.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<WebViewLoadFailure> {
            override fun createFromParcel(parcel: Parcel): WebViewLoadFailure {
                // Arguments are evaluated left to right, so the flag and any code are read before
                // the message, matching the write order.
                return WebViewLoadFailure(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<WebViewLoadFailure?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Not a data class, so two HttpErrors with equal fields are not equal, but the parcel layout
     * matches WebViewLoadFailure.
     */
    class HttpError(val httpErrorCode: Int?, override val message: String) : WithdrawalFailureReason(message) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (httpErrorCode == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(httpErrorCode)
            }
            out.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<HttpError> {
            override fun createFromParcel(parcel: Parcel): HttpError {
                return HttpError(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<HttpError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
