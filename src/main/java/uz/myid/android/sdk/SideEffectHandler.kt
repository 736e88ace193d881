/*
 * Handles transfer side effects for the main screen. invoke casts the bound holder to
 * MainScreenHolder and branches on the effect's type to back navigation, analytics, view model
 * reloads or dialogs. The holder supplies the fragment, binding, main view model, analytics
 * manager and the remembered verification dialog, and the fragment supplies the child and activity
 * fragment managers. Effect types not matched by any branch are ignored.
 */
package uz.myid.android.sdk

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentManager

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.gallenex.legacy.card.launcher.CardSelectLauncherKt
import uz.gallenex.retail.ui.main.fragments.p2p.VerificationViewModel
import uz.anormobile.retail.R

class SideEffectHandler(
    required: Int,
    referenceClass: Any?,
    superClass: Class<*>?,
    opcode: String?,
    descriptor: String?,
    flags: Int
) : FunctionReferenceImpl(required, referenceClass, superClass, opcode, descriptor, flags), Function2<TransferSideEffect, Continuation, Unit> {

    override fun invoke(hq: TransferSideEffect, continuation: Continuation) {
        // The cast throws ClassCastException if the reference is bound to anything other than
        // MainScreenHolder.
        val holder = this.holder as MainScreenHolder
        val screen = holder.fragment
        when {
            hq is NavigateBack -> {
                val activity = screen.activity
                // A fragment that is not attached has no activity, so back navigation is skipped
                // silently.
                if (activity != null) {
                    val onBackPressedDispatcher = activity.onBackPressedDispatcher
                    onBackPressedDispatcher?.onBackPressed()
                }
            }
            hq is MagnetAmountEvent -> {
                holder.binding.amountInput.setText(getTrackByLanguage.formatAmount(hq.amount.toString()))
            }
            hq is P2PFailed -> {
                holder.mainViewModel.logEvent("home_card_to_card_fail")
                // Only a dismissed failure closes the dialog, and only while that dialog is
                // resumed.
                if ((hq as P2PFailed).isDismissed) {
                    val shownDialog = holder.verificationDialog
                    if (shownDialog != null && shownDialog.isResumed) {
                        val dialog = holder.verificationDialog
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                    }
                }
            }
            hq is P2PSucceeded -> {
                // Success is reported twice: once as an event through the analytics manager and
                // once as a named event through the main view model.
                val event = TransferSuccessEvent()
                holder.analyticsManager.track(event)
                holder.mainViewModel.logEvent("home_card_to_card_success")
            }
            hq is P2PVerificationValue -> {
                val otpData = hq.value
                val fragment = screen.childFragmentManager.findFragmentByTag("VerificationFragment")
                val dialog: VerificationFragment? = fragment as? VerificationFragment

                // A verification dialog that is already visible under this tag is refreshed in
                // place. Loading is cleared, the new OTP id and expiry go into its view model
                // state, and the timer restarts.
                if (dialog != null && dialog.isVisible) {
                    val otpId = otpData.otpId
                    val expiresIn = otpData.expiresIn
                    dialog.getBinding().loading.set(false)
                    val model: VerificationViewModel = dialog.getBinding()
                    val state = model.state
                    state.set(otpId, "uz.gallenex.otp.id")
                    state.set(expiresIn, "uz.gallenex.otp.expired")
                    model.startTimer()
                } else {
                    // A new dialog receives the id and expiry as arguments under the same keys the
                    // refresh path writes to state. It becomes the holder's remembered dialog
                    // before any show.
                    val newDialog = VerificationFragment()
                    val otpId = otpData.otpId
                    val expiresIn = otpData.expiresIn
                    val pair = Pair("uz.gallenex.otp.id", otpId)
                    newDialog.setArguments(BundleUtils.bundleOf(pair, Pair("uz.gallenex.otp.expired", expiresIn)))
                    holder.verificationDialog = newDialog
                    val childFragmentManager = screen.childFragmentManager
                    // For example, if a dialog with this tag is attached but not visible, the else
                    // branch builds a new one, this lookup finds the old one, and the new instance
                    // is remembered but never shown.
                    if (childFragmentManager.findFragmentByTag("VerificationFragment") == null) {
                        newDialog.show(childFragmentManager, "VerificationFragment")
                    }
                }
            }
            hq is UpdateBalancesParams -> {
                // Card tokens are synced before cards and wallets reload.
                holder.mainViewModel.syncCardTokens((hq as UpdateBalancesParams).tokens, (hq as UpdateBalancesParams).isHumo)
                holder.mainViewModel.loadCards()
                holder.mainViewModel.loadWallets()
            }
            hq is ShowChequeDialog -> {
                val defaultFlags = ChequeFragment3.DEFAULT_FLAGS
                // Only the twelve values taken from the effect vary; all remaining arguments are
                // literals.
                val chequeFragment3 = ChequeFragment3.ChequeFragmentFactory.newInstance(
                    (hq as ShowChequeDialog).transactionId,
                    (hq as ShowChequeDialog).date,
                    (hq as ShowChequeDialog).amount,
                    (hq as ShowChequeDialog).commission,
                    (hq as ShowChequeDialog).totalAmount,
                    (hq as ShowChequeDialog).senderCard,
                    (hq as ShowChequeDialog).senderName,
                    (hq as ShowChequeDialog).receiverCard,
                    (hq as ShowChequeDialog).receiverName,
                    (hq as ShowChequeDialog).status,
                    (hq as ShowChequeDialog).operationType,
                    (hq as ShowChequeDialog).currency,
                    true,
                    0.0,
                    0.0,
                    0.0,
                    false,
                    null,
                    253952
                )
                // requireActivity throws IllegalStateException if the fragment is not attached.
                // The cheque is shown on the activity's manager, not the child one.
                val fragmentManager: FragmentManager = screen.requireActivity().getSupportFragmentManager()
                chequeFragment3.show(fragmentManager, "cheque")
            }
            hq is LoadMasterTriaBalances -> {
                holder.mainViewModel.loadMasterTriaBalances((hq as LoadMasterTriaBalances).tokens)
            }
            hq is ShowError -> {
                val context = screen.requireContext()
                val dialog = DialogBuilders.create(
                    context,
                    "from(...)",
                    context,
                    R.style.customDialog,
                    R.layout.dialog_custom_alert,
                )
                // Shows the alert only when no other one is on screen.
                if (!AlertDialogState.isShowing) {
                    // The shared flag is set before show, so a second ShowError arriving in the
                    // same pass sees it set and only configures its dialog.
                    AlertDialogState.isShowing = true
                    dialog.show()
                }

                // The listener is attached even when this dialog was not shown, and the flag
                // clears only when a shown dialog is dismissed.
                dialog.setOnDismissListener { AlertDialogState.isShowing = false }
                AlertDialogs.setIcon(dialog, R.drawable.cross_fail)
                val string = screen.getString(R.string.error)
                AlertDialogs.setTitle(dialog, string)
                val context1 = screen.requireContext()
                // The effect's message is passed through ErrorMessages.resolve with the context
                // before being set as the text.
                AlertDialogs.setMessage(dialog, ErrorMessages.resolve(context1, hq.message))
            }
            hq is CardSelectorRequest -> {
                val launcher = screen.cardSelectLauncher
                // The effect's type and card and wallet filters go to the fragment's injected
                // card-select launcher.
                CardSelectLauncherKt.launch(launcher, screen, (hq as CardSelectorRequest).type, (hq as CardSelectorRequest).cardFilter, hq.walletFilter)
            }
            hq is CommissionLimit -> {
                val name = CommissionInfoDialog::class.java.name
                val fragment = screen.childFragmentManager.findFragmentByTag(name)
                // A new dialog is shown unless a visible CommissionInfoDialog already holds the
                // class-name tag. An attached but hidden one does not block a second.
                if (fragment == null || fragment !is CommissionInfoDialog || !fragment.isVisible) {
                    val dialog = CommissionInfoDialog(screen, ObservableBoolean(true), (hq as CommissionLimit).limit)
                    dialog.show(screen.childFragmentManager, CommissionInfoDialog::class.java.name)
                }
            }
            hq is CommissionInfoHidden -> {
                val name = CommissionInfoDialog::class.java.name
                val fragment = screen.childFragmentManager.findFragmentByTag(name)
                if (fragment == null || fragment !is CommissionInfoDialog || !fragment.isVisible) {
                    // This branch matches the previous one except that the ObservableBoolean
                    // starts false instead of true.
                    val dialog = CommissionInfoDialog(screen, ObservableBoolean(false), (hq as CommissionInfoHidden).limit)
                    dialog.show(screen.childFragmentManager, CommissionInfoDialog::class.java.name)
                }
            }
        }
    }
}
