/*
 * Lets a completed deposit's id, amount and currency travel inside an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same field order, and the framework
 * finds the reader through the static CREATOR field.
 */
package com.jalvolia.financialplatformsdk.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The data model for a successful deposit.
 * @property transactionId The transaction ID
 * @property transactionAmount The transaction amount
 * @property currencyCode The currency code
 */
data class SuccessfulDepositTransaction(
    val transactionId: String,
    val transactionAmount: Double,
    val currencyCode: String,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionId)
        out.writeDouble(transactionAmount)
        out.writeString(currencyCode)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    internal class Creator : Parcelable.Creator<SuccessfulDepositTransaction> {
        override fun createFromParcel(parcel: Parcel): SuccessfulDepositTransaction {
            // Reads string, double, string in the order written; the `!!` throws if a null string
            // is read.
            return SuccessfulDepositTransaction(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SuccessfulDepositTransaction?> {
            return arrayOfNulls(size)
        }
    }

    internal companion object {
        @JvmField val CREATOR: Parcelable.Creator<SuccessfulDepositTransaction> = Creator()
    }
}
