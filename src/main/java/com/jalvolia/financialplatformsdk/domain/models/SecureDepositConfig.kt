package com.jalvolia.financialplatformsdk.domain.models

import android.os.Parcel
import android.os.Parcelable

data class SecureDepositConfig constructor(
    /** Deposit amount, or null if not available. */
    val setAmount: String? = null,
    /** Deposit method, or null if not available. */
    val setMethod: String? = null,
    /** Attempt id, or null if not available. */
    val attemptId: String? = null,
    /** Error message, or null if not available. */
    val errorMessage: String? = null,
) : Parcelable {
    /**
     * Write order must match the read order in Creator.createFromParcel; writeString accepts null,
     * so absent fields come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(setAmount)
        out.writeString(setMethod)
        out.writeString(this.attemptId)
        out.writeString(this.errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    internal class Creator : Parcelable.Creator<SecureDepositConfig> {
        override fun createFromParcel(parcel: Parcel): SecureDepositConfig {
            return SecureDepositConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SecureDepositConfig?> {
            return arrayOfNulls(size)
        }
    }

    internal companion object {
        /**
         * Android looks up this static CREATOR field by name when unparcelling, so it must stay a
         * JvmField.
         */
        @JvmField val CREATOR: Parcelable.Creator<SecureDepositConfig> = Creator()
    }
}
