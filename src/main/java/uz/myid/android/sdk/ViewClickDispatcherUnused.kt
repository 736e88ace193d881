/*
 * A single click listener that serves many unrelated screens. The constructor fixes a target
 * object and a case number, and each click runs the branch chosen by that number, casting the
 * target to the screen, holder or dialog that branch expects. A case number that no branch matches
 * makes the click do nothing. Branches reach into the target's binding, view model, trackers and
 * fragment managers. The target must therefore be of the type its case names, or the cast throws
 * ClassCastException at click time rather than at construction.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import legacy.ru.webim.android.demo.client.WebimChatFragment
import uz.gallenex.feature.card.order.args.OrderCardPhoneConfirmArgs
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.model.SetPinRequest
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.dialog.otp.OtpVerificationDialog
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.anormobile.retail.R

// Cases of the R8-merged ViewClickDispatcher that no file constructs (other versions' screens, or members the built screens lack); kept whole, out of the build.
class ViewClickDispatcherUnused(val target: Any, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> (target as CancelableDialog).cancel()
            1 -> (target as ShareLinkHandler.LinkOpener).open()
            2 -> WebimChatFragment.onChatViewClick(target as WebimChatFragment, view)
            // The holder's listener must be a WebimChatListener whose fragment is a
            // WebimChatFragment. The holder's message text is then handed to that fragment's
            // text-click handler.
            3 -> {
                val holder = target as ChatMessageHolder
                val listener = holder.listener
                val text = holder.text
                WebimChatFragment.onMessageTextClick((listener as WebimChatListener).fragment as WebimChatFragment, text)
            }
            // Selecting Income goes to the filter screen's store as an intent, not straight to its
            // views.
            4 -> (target as MonitoringHistoryFilterFragment).getStore().accept(FilterIntent.SelectTransactionType(TransactionTypeOption.Income))
            6 -> (target as ReceiversFragment).getViewModel().onActionClick()
            // Focus is requested before the keyboard is asked for, so the input method service
            // shows it for the code input. The flag 1 is InputMethodManager.SHOW_IMPLICIT.
            8 -> {
                (target as AuthCodeFragment).getBinding().codeInput.requestFocus()
                ((target as AuthCodeFragment).getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput((target as AuthCodeFragment).getBinding().codeInput, 1)
            }
            9 -> {
                val fragment = target as SecretCodeFragment
                // The next-click event is tracked on every press, before the length check runs.
                fragment.trackEvent(PinEvent.CODEWORD_NEXT_CLICK)
                val length = fragment.getBinding().codeWordInput.text.toString().length
                val isButtonEnabled = fragment.isButtonEnabled
                // Accepted code word lengths are 6 through 12. For example, 5 or 13 characters
                // take the else branch, while 6 and 12 submit.
                if (6 <= length && length < 13) {
                    val phoneNumber = fragment.getViewModel().getPhoneNumber()
                    // A phone number not starting with "998" has the key checked through
                    // VerifyKeyBlock. Otherwise a SetPinRequest is built from the key, the phone
                    // number and the device id and sent through SetPinBlock.
                    if (!StringUtils.startsWith(phoneNumber, "998", false)) {
                        val model: AuthViewModel = fragment.getViewModel()
                        val key = fragment.getBinding().codeWordInput.text.toString()
                        CoroutineLauncher.launch(
                            PairFactory.viewModelScope(model), null, null, VerifyKeyBlock(model, key, null), 3
                        )
                    } else {
                        val model: AuthViewModel = fragment.getViewModel()
                        val key = fragment.getBinding().codeWordInput.text.toString()
                        val request = SetPinRequest(key, model.getPhoneNumber(), model.deviceInfo.deviceId)
                        CoroutineLauncher.launch(
                            PairFactory.viewModelScope(model), null, null, SetPinBlock(model, request, key, null), 3
                        )
                    }
                    // The button flag is set after the launch call returns, whichever of the two
                    // requests was started.
                    isButtonEnabled.set(true)
                } else {
                    // An out-of-range length disables the button and clears the loading flag.
                    isButtonEnabled.set(false)
                    fragment.isLoading.set(false)
                }
            }
            12 -> {
                (target as ContactPermissionDialog).dismiss()
            }
            16 -> {
                (target as MicFragment).getBinding().searchInput.showDropDown()
            }
            // While the order screen's isEnabled is false, the click does nothing at all, and no
            // analytics is sent.
            18 -> if ((target as OrderCardFragment).isEnabled.value) {
                // Two analytics events are sent before any branching: the card order with entry
                // point and card type, then the card type alone.
                OrderCardFragment.getTracker()
                    .track(
                        CardOrderTrackEvent(
                            (target as OrderCardFragment).getEntryPoint(),
                            (target as OrderCardFragment).getCardType()
                        )
                    )
                OrderCardFragment.getTracker()
                    .track(CardTypeTrackEvent((target as OrderCardFragment).getCardType()))
                val model: BankProductsModel? = (target as OrderCardFragment).getViewModel().selectedProduct.value
                // Any product other than "MASTERCARD_VIRTUAL", including no selected product
                // (null), opens the phone-confirm bottom sheet. Its arguments are the order's
                // product id, the card type, the "flow" argument and the entry point.
                if (model?.productType != "MASTERCARD_VIRTUAL") {
                    val args = OrderCardPhoneConfirmArgs(
                        null,
                        (target as OrderCardFragment).getViewModel().cardOrder.productId,
                        (target as OrderCardFragment).getCardType(),
                        (target as OrderCardFragment).getArguments()?.getString("flow"),
                        (target as OrderCardFragment).getEntryPoint()
                    )
                    val dialog = CardOrderBottomSheet()
                    dialog.setArgs(args)
                    dialog.show(
                        (target as OrderCardFragment).getChildFragmentManager(),
                        CardOrderBottomSheet::class.simpleName
                    )
                } else if ((target as OrderCardFragment).getMainViewModel().userInfo.role != AppConstants.roleNotClient) {
                    // This branch covers a virtual Mastercard for a user whose role is not
                    // roleNotClient. An existing paid application with method
                    // "MastercardKBVirtual" opens the payment dialog, with a missing name becoming
                    // "" and a missing amount 0.0. Without one, the order is submitted directly.
                    val application: PaidApplication? = (target as OrderCardFragment).getMainViewModel().paidApplications.value
                        ?.find({ it.methodName == "MastercardKBVirtual" })
                    if (application == null) {
                        (target as OrderCardFragment).submitVirtualCardOrder("MastercardKBVirtual")
                    } else {
                        (target as OrderCardFragment).showPaymentDialog(
                            application.applicationId,
                            application.methodName ?: "",
                            application.amount ?: 0.0
                        )
                    }
                } else {
                    // Users with the roleNotClient role get the remote suggest dialog, shown on
                    // the activity's fragment manager rather than the child one.
                    val supportFragmentManager3: FragmentManager =
                        (target as OrderCardFragment).requireActivity().getSupportFragmentManager()
                    RemoteSuggestDialog(0).showSuggest(supportFragmentManager3)
                }
            }
            // Switches the cards pager to page index 4, then logs a "Transport" tab event.
            22 -> {
                (target as CardsFragment).getBinding().viewPager.setCurrentItem(4)
                CardsFragment.getAnalyticsTracker()
                    .track(TransportTabEvent("Transport"))
            }
            // The holder's stored callback runs; the clicked view is not passed to it.
            23 -> (target as AddCardAdapter.AddCardViewHolder).onClick.invoke()
            // Writes "EUR" into the shared reference and then logs that currency.
            25 -> {
                (target as MutableRef).value = "EUR"
                CurrencyLogger.log("EUR")
            }
            26 -> {
                // When showAccount is true, AddWalletFragment opens on the activity's fragment
                // manager. Otherwise an info dialog with the wallet-currency texts is shown on the
                // child fragment manager.
                if ((target as SelectWalletTypeFragment).showAccount) {
                    UiUtils.openFragment(
                        (target as SelectWalletTypeFragment).requireActivity().getSupportFragmentManager(),
                        AddWalletFragment(),
                        true,
                        true
                    )
                } else {
                    InfoDialog(
                        (target as SelectWalletTypeFragment).getString(R.string.select_currency_for_wallet_info),
                        (target as SelectWalletTypeFragment).getString(R.string.select_currency_for_wallet_info_dec),
                        InfoDialogCallback()
                    ).show((target as SelectWalletTypeFragment).getChildFragmentManager(), "infoDialog")
                }
            }
        }
    }
}
