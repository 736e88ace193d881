/*
 * Reacts to transfer-screen effects as a function reference with two arguments. invoke casts the
 * bound receiver to TransferScreen and drives that screen's fragment and views. The currency
 * effect fills and opens the currency dropdown. The confirmation and OTP effects show dialogs in
 * the fragment's child fragment manager. Both failure effects show an ExchangeRateFailureDialog
 * with the failure text. Any other effect is ignored, and the continuation is never used. All of
 * this work touches views, so it must run on the main thread.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

import uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPFragment
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.OpenConfirmationAction
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferEffect
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferScreen

class TransferSideEffectHandler(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
) : FunctionReferenceAdapter(arity, receiver, owner, name, signature, flags),
        Function2<TransferEffect, Continuation<Unit>, Any?> {

    // Handles a transfer side effect on the screen this reference is bound to
    override fun invoke(p1: TransferEffect, p2: Continuation<Unit>): Unit =
            with(this.receiver as TransferScreen) {
                val fragment = this.fragment
                when (p1) {
                    is TransferEffect.ShowActualCurrency -> {
                        Log.info("Action currency: ${p1.currencies}")
                        // requireContext throws if the fragment is not attached, so this effect
                        // must arrive while the screen is shown.
                        val context = fragment.requireContext()
                        // Listener and adapter get the same currency list, so a clicked position
                        // points to the same entry in both.
                        val listener = CurrencyAutocompleteListener(0, p1.currencies, this)
                        val adapter = navigation.createCurrencyAdapter(context, p1.currencies)
                        binding.currencyDropdown.setAdapter(adapter)
                        binding.currencyDropdown.onItemClickListener = listener
                        // Opens the list at once instead of waiting for the user to type.
                        binding.currencyDropdown.showDropDown()
                    }
                    is TransferEffect.OpenConfirmationScreen -> {
                        Log.info("OPen confirmation screen")
                        val args = p1.data
                        val dialog = ConfirmationDialog(args, OpenConfirmationAction(this, p1))
                        // Adding it through the child fragment manager ties the dialog to this
                        // fragment's lifecycle; the class name is its tag.
                        dialog.show(fragment.childFragmentManager, ConfirmationDialog::class.java.name)
                    }
                    is TransferEffect.LaunchOtp -> {
                        val args = p1.data
                        val otpFragment = OTPFragment().apply {
                            // The OTP data travels in the fragment's arguments under the key
                            // "OTP", which survive recreation of the fragment.
                            arguments = bundleOf("OTP" to args)
                        }
                        otpFragment.show(fragment.childFragmentManager, "javaClass")
                    }
                    is TransferEffect.ErrorMessage -> {
                        // The notification is shown without any message text.
                        fragment.showNotification(message = null)
                    }
                    is TransferEffect.ExchangeRateFailure -> {
                        Log.error("Handle error: ${p1.failure}")
                        val context = fragment.requireContext()
                        // A null failure becomes an empty string, so the dialog always gets text.
                        val message = p1.failure ?: ""
                        val dialog = ExchangeRateFailureDialog(
                                context, message, TransferDismissHandler(this),
                                DismissAndNotifyAction(this)
                        )
                        dialog.show()
                    }
                    is TransferEffect.CheckFailure -> {
                        Log.error("Handle error: ${p1.failure}")
                        val context = fragment.requireContext()
                        val message = p1.failure ?: ""
                        val dismissListener = TransferDismissAction(this)
                        // Same dialog as for exchange-rate failures, but the callbacks are the
                        // shared DismissDialogAction4 and a TransferDismissAction bound to this
                        // screen.
                        val dialog = ExchangeRateFailureDialog(
                                context, message, DismissDialogAction4.instance, dismissListener
                        )
                        dialog.show()
                    }
                    else -> {
                    }
                }
            }
}
