/*
 * Bottom sheet that shows a successful secure deposit and avoids recording its close event twice.
 * createInstance stores the transaction in the arguments. onCreate injects the tracker and
 * dismisses if injection fails. onCreateView reads the transaction back and renders the Compose
 * content, whose close callback tracks the close with its origin. onDismiss tracks a fallback
 * close only when that callback has not already done so.
 */
package com.jalvolia.financialplatformsdk.deposit.fragment

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jalvolia.financialplatformsdk.R
import com.jalvolia.financialplatformsdk.deposit.presentation.component.SuccessfulSecureDepositBottomSheetDialogContent
import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker
import com.jalvolia.financialplatformsdk.deposit.viewmodel.SuccessfulSecureDepositViewModel
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction
import com.jalvolia.libraries.logging.DkLog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * BottomSheet that displays the information for a successful deposit
 */
class SuccessfulSecureDepositBottomSheetDialogFragment() :
    BottomSheetDialogFragment() {

    @Inject
    lateinit var depositEventTracker: DepositEventTracker

    /**
     * Set by the content's close callback before it dismisses, so onDismiss does not track the
     * same close a second time.
     */
    internal var closeEventAlreadyTracked = false

    /**
     * Built through the view model's own factory, not from the injected graph. Here it is used
     * only to format the amount with its currency.
     */
    private val successfulScureDepositViewModel: SuccessfulSecureDepositViewModel by viewModels {
        SuccessfulSecureDepositViewModel.factory()
    }

    /**
     * Set when injection fails, so onCreateView skips building a view for a sheet that is already
     * being dismissed.
     */
    private var injectionErrorOccurred = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            InjectorProvider.getInstance().injectSuccessfulSecureDepositBottomSheetDialogFragment(this)
        } catch (e: IllegalStateException) {
            DkLog.e("FPSDK", "SuccessfulSecureDepositBottomSheetDialogFragment - injectionErrorOccurred")
            injectionErrorOccurred = true
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (injectionErrorOccurred) {
            return null
        }

        val root = inflater.inflate(
            R.layout.successful_secure_deposit_bottomsheet_dialog_layout,
            container,
            false,
        )

        // API 33 and above use the type-safe getParcelable overload, while older versions cast the
        // deprecated one. Either way, a missing argument or bundle yields null.
        val successfulDepositTransaction: SuccessfulDepositTransaction? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(SUCCESSFUL_DEPOSIT_TRANSACTION_KEY, SuccessfulDepositTransaction::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(SUCCESSFUL_DEPOSIT_TRANSACTION_KEY) as SuccessfulDepositTransaction?
            }

        root.findViewById<ComposeView>(R.id.successful_secure_deposit_compose_view)!!.setContent {
            // Without a transaction there is nothing to show, so the sheet dismisses instead of
            // rendering content.
            if (successfulDepositTransaction == null) {
                dismiss()
                return@setContent
            }

            SuccessfulSecureDepositBottomSheetDialogContent(
                successfulDepositTransaction.transactionId,
                successfulScureDepositViewModel.convertAmountToCurrency(
                    successfulDepositTransaction.transactionAmount,
                    successfulDepositTransaction.currencyCode,
                ),
                { origin: String ->
                    depositEventTracker.trackCloseSecureDepositSuccessModal(origin)
                    // The flag is set before dismiss(), so the onDismiss that follows sees it and
                    // skips its fallback tracking.
                    closeEventAlreadyTracked = true
                    dismiss()
                },
            )
        }

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        /**
         * If the user cancels or dismisses the SuccessfulSecureDepositBottomSheetDialogFragment while
         * the close event hasn't been tracked yet, track it for that scenario.
         */
        if (!closeEventAlreadyTracked) {
            // Any close not routed through the content's callback is reported with this fixed
            // origin.
            depositEventTracker.trackCloseSecureDepositSuccessModal("click outside modal")
        }
        super.onDismiss(dialog)
    }

    internal companion object {

        private const val SUCCESSFUL_DEPOSIT_TRANSACTION_KEY = "successfulDepositTransaction"

        fun createInstance(
            sucessfulDepositTransaction: SuccessfulDepositTransaction,
        ): SuccessfulSecureDepositBottomSheetDialogFragment {
            val fragment = SuccessfulSecureDepositBottomSheetDialogFragment()

            // The transaction travels in the arguments bundle, which is kept across fragment
            // recreation, and onCreateView reads it back under the same key.
            fragment.arguments = bundleOf(SUCCESSFUL_DEPOSIT_TRANSACTION_KEY to sucessfulDepositTransaction)

            return fragment
        }
    }
}
