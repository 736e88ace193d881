/*
 * Routes clicks from many screens through one View.OnClickListener, where kind picks a branch and
 * target is cast unchecked to the type that branch expects. A mismatched pair therefore fails with
 * ClassCastException only when clicked, not when the listener is built. Most branches log an
 * analytics event, forward to a view model, listener or callback, or show or dismiss a dialog or
 * sheet. No state is kept beyond the two constructor values.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.view.View
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.VerificationMoneySendContract
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.VerificationMoneySendFragment
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferAction

// Cases of the R8-merged ClickDispatcher8 that no file constructs (other versions' screens); kept whole, out of the build.
class ClickDispatcher8Unused(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Both fields are vals, so a given listener runs the same branch on every click.
     */
    override fun onClick(view: View) {
        // Any kind not listed below, such as 1, 3 or 17, falls to the last branch and casts target
        // to ProfileFragment.
        when (kind) {
            2 -> (target as CrossConversionFragment).getViewModel().onActionClick()
            4 -> (target as TakenCreditsViewModel).let { vm ->
                val fm = vm.requireActivity().supportFragmentManager
                // The two true flags are passed through to AmountFormatter.openFragment as given.
                AmountFormatter.openFragment(
                    fm,
                    TakenCreditsViewModel.newInstance(true, vm.primaryArg, "Credits", false, vm.secondaryArg, 8),
                    true,
                    true
                )
            }
            // The repeat event is logged before the fragment is dismissed.
            7 -> (target as MoneySendChequeFragment).let { f ->
                MoneySendChequeFragment.getApiService().logEvent(LogEvent("repeat"))
                f.dismiss()
            }
            // Only the input text is cleared; nothing else on the fragment changes.
            8 -> (target as InputCardFragment).binding.inputField.setText("")
            // The analytics event is logged before the code is read and sent for verification.
            9 -> (target as VerificationMoneySendFragment).let { f ->
                AppContainer.instance.getComponent().getAnalytics().logEvent(OtpConfirmEvent())
                // Whatever the input holds is sent, including an empty string.
                val code = f.getBinding().codeInput.text.toString()
                (f.controllerLazy.value as VerificationMoneySendContract.Controller)
                    .verifyOtp(code, f.keyLazy.value as VerificationMoneySendContract.Controller.Key)
            }
            10 -> (target as BackButtonFragment).navigateBack()
            11 -> (target as CloseButtonFragment).navigateBack()
            // The dial action opens the dialer with the number filled in and does not place the
            // call itself.
            12 -> (target as SupportCallFragment).let { f ->
                f.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:+15555550100")))
            }
            13 -> (target as CardToCardFragment).let { f ->
                CardToCardFragment.getAnalytics().logEvent(ScanCardClickEvent(f.eventSource, f.cardBrand))
                val scanFrag = CardScanDialogFragment()
                // The card brand travels in the arguments bundle so the scan dialog can read it
                // after being recreated.
                scanFrag.arguments = BundleBuilder.build(Pair("card_brand", f.cardBrand))
                scanFrag.scanCardListener = CardScanResultListener(f)
                // The dialog is shown from the activity's fragment manager rather than the
                // fragment's child manager.
                scanFrag.show(f.requireActivity().supportFragmentManager, "scanCard")
            }
            14 -> (target as CommissionInfoDialog).let { f ->
                f.dismiss()
                // The dialog closes first; the checkbox state reaches the listener only when the
                // config is not read-only, so a read-only dialog just closes.
                if (!f.config.isReadOnly) f.listener.onConfirmed(f.getBinding().checkBox.isChecked)
            }
            15 -> (target as TransferCardToCardFragment).let { f ->
                AppContainer.instance.getComponent().getAnalytics().logEvent(TransferExitEvent())
                // The exit event is logged before the view model receives the Exit action.
                f.getViewModel().onAction(TransferAction.Exit)
            }
            16 -> (target as CardAddFragment).navigateBack()
            // DELETE is delivered to onAction before the sheet is dismissed.
            18 -> (target as ItemActionsBottomSheet).let { f ->
                f.onAction.invoke(ItemAction.DELETE)
                f.dismiss()
            }
            19 -> (target as SwipeItemBinding).let { f ->
                if (f.swipeLayout.w == 0) f.swipeLayout.f(true) else f.swipeLayout.e(true)
            }
            // The sheet receives serviceItems as they are at click time, together with a callback
            // bound to this fragment.
            20 -> (target as ServicesFragment).let { f ->
                ServicesBottomSheet(f.serviceItems, ServicesSheetCallback(f)).show(f.childFragmentManager, "ServicesBottomsheet")
            }
            24 -> (target as MastercardNotExistSheet).let { f ->
                f.listener.onConfirmClick()
                f.dismiss()
            }
            26 -> (target as DeviceInfoDialog).let { f ->
                f.listener.onSelected(f.item)
                // The dialog's own item is passed to onSelected before the dialog closes.
                f.dismiss()
            }
            // Each click inverts toggleState, so two clicks restore the starting value.
            27 -> (target as IdentifiedInfoFragment).let { f ->
                f.toggleState.set(!f.toggleState.get())
            }
            // The logout listener is set before show, and the dialog lives in the child fragment
            // manager of this fragment.
            28 -> (target as TrustedDevicesFragment).let { f ->
                LogoutAllDialog().apply { logoutListener = DeviceListRefreshCallback(f) }
                    .show(f.childFragmentManager, "logoutAll")
            }
            else -> (target as ProfileFragment).let { f ->
                CommissionInfoSheet(CommissionInfoCallbackHolder(f))
                    .show(f.childFragmentManager, CommissionInfoSheet::class.simpleName)
            }
        }
    }
}
