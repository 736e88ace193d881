/*
 * Holds the transfer fragment's binding, navigator and view model, and turns each TransferEffect
 * into a UI action. The confirmation effect goes through OpenConfirmationAction. The OTP effect
 * opens an OTPFragment as a child of the fragment, with its data under the "OTP" key. A currency
 * list becomes a picker dialog, and all three failure kinds show a toast with their message.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.transfer

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import uz.anormobile.retail.R
import uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPFragment
import uz.myid.android.sdk.ErrorToaster
import uz.myid.android.sdk.ChildNavigator
import uz.myid.android.sdk.FragmentInternationalTransferBinding as InternationalTransferInBinding
import uz.myid.android.sdk.InternationalTransferFragment as InternationalTransferInFragment
import uz.myid.android.sdk.ConfirmationPresenter as InternationalTransferInViewModel

/**
 * The view model is public so that OpenConfirmationAction can reach it through the screen.
 */
internal class TransferScreen(
    val binding: InternationalTransferInBinding,
    val fragment: InternationalTransferInFragment,
    val navigation: ChildNavigator,
    val viewModel: InternationalTransferInViewModel
) {

    /** The view model's one-off effects: the confirmation goes on to the SMS code, a currency is picked, failures are shown. */
    fun handle(effect: TransferEffect) {
        // Each subtype of the sealed interface has a branch here, so a new effect type needs one
        // as well.
        when (effect) {
            is TransferEffect.OpenConfirmationScreen -> OpenConfirmationAction(this, effect)()
            is TransferEffect.LaunchOTP -> OTPFragment().apply { arguments = bundleOf("OTP" to effect.data) }
                .show(fragment.childFragmentManager, OTPFragment::class.java.name)
            is TransferEffect.ShowActualCurrency -> AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.tinkoff_pick_currency)
                .setItems(effect.currencies.toTypedArray()) { _, index -> viewModel.showError(effect.currencies[index]) }
                .show()
            is TransferEffect.CheckFailure -> ErrorToaster.show(fragment, effect.failure)
            is TransferEffect.ExchangeRateFailure -> ErrorToaster.show(fragment, effect.failure)
            is TransferEffect.ErrorMessage -> ErrorToaster.show(fragment, effect.failure)
        }
    }
}
