/*
 * Serves clicks for many screens through one class. Each instance pairs a target with a clickId,
 * and onClick picks the branch by clickId and casts target to the type that branch expects. A
 * mismatched pair therefore throws ClassCastException on click, not at construction. Branches
 * variously send an intent to a store, call a retry or navigation method, dismiss a dialog or show
 * an SpsDialog.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.gallenex.retail.location.LocationPickerActivity
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment

class SwitchClickListener constructor(val target: Any, val clickId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ids with no case here, such as 1, 2, 3, 5 or 7, fall to the else branch and so need a
        // DepositOptionsSheet target.
        when (clickId) {

            // If onRetryClick is null the click does nothing; otherwise the dialog passes itself
            // to the callback.
            0 -> (target as ExceptionDialog).apply {
                onRetryClick?.invoke(
                    this
                )
            }
            4 -> {
                (target as InstallmentTermsFragment).nonResidentDialog?.dismiss()
            }
            6 -> (target as QuickDateFilterDelegate)
                .onClick(
                    QuickDateFilter.ThisMonth()
                )
            8 -> (target as PaymentsFragment2)
                .store.accept(DetermineEvent.RefreshEvent)
            9 -> (target as OnSpotPaymentsFragment)
                .store.accept(OnSpotPaymentsIntent.Retry)
            10 -> {
                // The delegate names its retry onClickRetryPaymentCategoriesRequest.
                (target as PaymentCategoriesStateDelegate).onClickRetryPaymentCategoriesRequest()
            }

            11 -> {
                (target as LocationPickerActivity)
                    .fetchCurrentLocation()
            }

            12 -> {
                (target as SecretCodeFragment3)
                    .navigateBack()
            }
            14 -> {
                (target as CameraFragment).requireActivity().finish()
            }

            16 -> {
                (target as CheckPhotoFragment).navigateBack()
            }

            18 -> {
                (target as PassportFragment).requireActivity().onBackPressed()
            }
            // Invokes the button callback before dismissing; id 21 follows the same order with its
            // call callback.
            19 -> {
                (target as DriverLicenseDialogFragment).apply {
                    onButtonClick.invoke()
                    dismiss()
                }
            }
            21 -> {
                (target as BlockedCreditOfferSheet).apply {
                    btnCallClickListener.invoke()
                    dismiss()
                }
            }

            // Shows a new SpsDialog in the child fragment manager under tag "sps", with argument
            // "which" set to 3. Id 25 uses 4, and id 26 passes no arguments.
            22 -> {
                (target as CreditStatusFragment).apply {
                    val bundle = Bundle()
                    bundle.putInt("which", 3)
                    val dialog = SpsDialog()
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager, "sps")
                }
            }
            24 -> {
                (target as CreditAmountEstimateFragment).navigateBack()
            }
            25 -> {
                (target as CreditInfoFragment).apply {
                    val bundle = Bundle()
                    bundle.putInt("which", 4)
                    val dialog = SpsDialog()
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager, "sps")
                }
            }
            26 -> {
                SpsDialog().show((target as CreditStatusFragment3).childFragmentManager, "sps")
            }

            else -> (target as DepositOptionsSheet).apply {
                listener.onOptionSelected(DepositOptionsSheet.DepositOption.OPTION_RENAME)
                dismiss()
            }
        }
    }

}
