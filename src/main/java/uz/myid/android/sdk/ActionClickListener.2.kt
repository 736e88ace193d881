/*
 * Runs one of many screen-specific click actions, chosen by the integer kind, against the object
 * passed as owner using the item or value passed as payload. Each branch casts owner and payload
 * to the exact types it expects, so a listener built with a kind that does not match those types
 * fails with a ClassCastException only when clicked. Branches forward to callbacks held by owner,
 * post events through the screens' rxBus helpers, launch coroutines, or build and show bottom
 * sheets and dialogs. Any kind outside 0 to 22 falls through to the options adapter branch.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovApplicationHistory
import uz.gallenex.retail.ui.main.fragments.notifications.model.PushObject
import uz.gallenex.retail.ui.main.fragments.profile.model.DeviceDetails
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

// Click listener shared by several screens; [kind] selects the action to run.
class ActionClickListener(val kind: Int, val owner: Any?, val payload: Any?) : View.OnClickListener {
    /**
     * The clicked view v is used only by kind 0, which passes it on to openLink.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                with(owner) {
                    this as LinkTextRenderer.LinkHandler
                    val item = payload as LinkNodes.Link
                    // The link's result must be a Destination; its url() text is parsed into a Uri
                    // and handed to the owner's openLink together with the clicked view.
                    openLink(v, Uri.parse((item.result as LinkNodes.Destination).url()))
                }
            }
            1 -> {
                with(owner) {
                    this as TorchController
                    val isTorch = payload as ValueState<*>
                    // The state's value must be a Boolean, otherwise this cast throws before the
                    // model is touched.
                    model.setIsAnorListAccess(isTorch.value as Boolean)
                }
            }
            2 -> {
                with(owner) {
                    // In this branch owner is a nullable callback, not an object; a null owner
                    // skips the call, but dismiss on the payload still runs.
                    this as (() -> Unit)?
                    val dlg = payload as androidx.appcompat.app.e
                    // The flag is cleared before the callback runs, so the callback already sees
                    // it as false.
                    InAppReview.laterPressed = false
                    this?.invoke()
                    dlg.dismiss()
                }
            }
            3 -> {
                with(owner) {
                    this as TransportSelector
                    val transport = payload as AbstractTransport?
                    hostScreen?.moveToNServiceFragment(transport!!)
                }
            }
            4 -> {
                with(owner) {
                    this as FlowConfirmDialog
                    val msg = payload as String
                    listener?.onConfirm()
                    // The loading event goes out before the refresh event that carries the
                    // message, and the dialog is dismissed only after both are sent.
                    FlowConfirmDialog.rxBus().send(LoadingStateEvent())
                    FlowConfirmDialog.rxBus().send(RefreshHomeScreen(msg, 1))
                    dismiss()
                }
            }
            5 -> {
                with(owner) {
                    this as CreditsFragment
                    // A null payload makes this click do nothing.
                    val item = payload as SingleCreditModel?
                    if (item != null) {
                        val vm = viewModel
                        val id = item.id
                        // The id is read before launching, and the request runs in the view
                        // model's scope, so it is not cancelled when the fragment's view goes
                        // away.
                        vm.viewModelScope.launch { vm.getCreditConfirmCode(id) }
                    }
                }
            }
            6 -> {
                with(owner) {
                    this as CreditMicrodebtFormFragment
                    val paymentRequest = payload as String
                    binding.edtTargetBankAccountNumber.showDropDown()
                    CreditMicrodebtFormFragment.rxBus().send(ClearLimitData(paymentRequest))
                }
            }
            7 -> {
                with(owner) {
                    this as TakenDepositsAdapter.DepositViewHolder
                    val item = payload as TakenDeposit
                    // The deposit id is converted with toLong() before it reaches the bottom sheet
                    // opener.
                    host.openTakenDepositBottomSheet(item.id.toLong())
                }
            }
            8 -> {
                with(owner) {
                    this as CardsAdapter.CardViewHolder
                    val item = payload as Card
                    cardListener.onCardSelected(item)
                }
            }
            9 -> {
                with(owner) {
                    this as WalletsAdapter.WalletViewHolder
                    val item = payload as Wallet
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The wallet's account text goes on the clipboard under the fixed label
                    // "label", and then a short confirmation toast is shown.
                    val clip: ClipData = ClipData.newPlainText("label", item.account)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        context, context.getString(R.string.successfully_copied), Toast.LENGTH_SHORT
                    ).show()
                }
            }
            10 -> {
                with(owner) {
                    this as InstallmentFragment
                    val takenCredit = payload as TakenCredit
                    InstallmentFragment.rxBus(this).send(OpenCardSettingsEvent())
                    val selectedCard = card
                    // The flow is null when the fragment has no arguments or no "Cards" entry; it
                    // is passed on unchanged.
                    val flow = arguments?.getString("Cards")
                    val infoVisible = InstallmentFragment.isInfoVisible()
                    val sheet = CardSettingsBottomSheet()
                    val bundle = Bundle()
                    // The sheet always receives isTria false and a null cardToken, together with
                    // the selected card, the flow, the info flag and the clicked credit.
                    bundle.putSerializable("card", selectedCard)
                    bundle.putBoolean("isTria", false)
                    bundle.putString("cardToken", null)
                    bundle.putString("flow", flow)
                    bundle.putBoolean("isInfoVisible", infoVisible)
                    bundle.putSerializable("takenCreditKey", takenCredit)
                    sheet.arguments = bundle
                    sheet.show(childFragmentManager, "card_settings")
                }
            }
            11 -> {
                with(payload) {
                    // The roles are swapped here: owner is the credit and payload is the fragment.
                    val foreignCredit = owner as TakenCredit
                    this as CreditDetailsFragment
                    // Credits that are not microloans open the wallet settings sheet, while
                    // microloans load their details by id instead; the bus event below is sent in
                    // both cases.
                    if (!foreignCredit.isMicroloan) {
                        val string = getString(R.string.extra_opportunity)
                        WalletSettingsBottomSheet(this, string, CreditDetailsFragment.isInfoVisible()).show(
                            childFragmentManager, "wallet_settings"
                        )
                    } else {
                        viewModel.getTakenMicroloansByDocId(foreignCredit.id)
                    }
                    CreditDetailsFragment.rxBus().send(doNothing())
                }
            }
            12 -> {
                with(owner) {
                    this as CountryListAdapter
                    val country = payload as CountryItem
                    // If no clickListener is set, the click is ignored.
                    clickListener?.invoke(country)
                }
            }
            13 -> {
                with(owner) {
                    this as CreditDebtFragment
                    val creditModel = payload as SingleCreditModel
                    // The event uses the fragment's own debtId and creditFlow, not the payload.
                    // The load then runs in the view lifecycle scope, so it is cancelled if the
                    // view is destroyed. The container is cleared right away, because launch
                    // returns before getDebtData finishes.
                    CreditDebtFragment.rxBus().send(DebtQrEvent(debtId, creditFlow))
                    val id = creditModel.id
                    viewLifecycleOwner.lifecycleScope.launch { getDebtData(id) }
                    binding.container.removeAllViews()
                }
            }
            14 -> {
                with(owner) {
                    this as BankProductsAdapter.ProductViewHolder
                    val bankProduct = payload as BankProductsModel
                    clickListener.onCardClick(bankProduct)
                }
            }
            15 -> {
                with(owner) {
                    this as MyGovApplicationsAdapter.ApplicationViewHolder
                    val application = payload as MyGovApplicationHistory
                    onItemClick.invoke(application)
                }
            }
            16 -> {
                with(owner) {
                    this as NotificationsAdapter.PushViewHolder
                    val item = payload as PushObject
                    val pushListener = listener
                    val campaign = item.campaign
                    // A missing campaign is reported as an empty string, not as null.
                    pushListener.onCampaignClick(campaign ?: "")
                }
            }
            17 -> {
                with(owner) {
                    this as SavedPaymentsAdapter.TemplateViewHolder
                    val template = payload as SavedPaymentsData
                    itemClickListener.onTemplateSaveClicked(template)
                }
            }
            18 -> {
                with(owner) {
                    this as SavedPaymentsAdapter.PaymentViewHolder
                    val item = payload as SavedPaymentsData
                    clickListener.onPaymentSaveClicked(item)
                }
            }
            19 -> {
                with(owner) {
                    this as RequestDetailsFragment
                    val data = payload as RequestData
                    // Nothing is sent at this point; a confirmation dialog is shown with an action
                    // built from this fragment and the request data.
                    ConfirmDialog(ConfirmRequestAction(this, data)).show(childFragmentManager, "confirmDialog")
                }
            }
            20 -> {
                with(owner) {
                    this as ResultDialog
                    // A null result reaches the event as the text "null", because toString is
                    // called on the nullable value.
                    val result = payload as String?
                    ResultDialog.rxBus().send(CloseEvent())
                    ResultDialog.rxBus().send(ResultEvent(eventLabel, result.toString(), eventStatus))
                    onClose?.invoke()
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    // The helper is called only when the activity's back stack has entries.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        BackStackHelper.popTo(supportFragmentManager, 0, false)
                    }
                    (requireActivity() as MainActivity).binding.viewPager.setCurrentItem(0)
                    dismiss()
                }
            }
            21 -> {
                with(owner) {
                    this as RecipientTransferFragment
                    val recipient = payload as EntityRecipient
                    // Submission happens only while submitting is enabled and none is already
                    // running. The flag is set before submit(), so repeated clicks during a
                    // submission are ignored.
                    if (submitEnabled.get()) {
                        val submitting = isSubmitting
                        if (!submitting.get()) {
                            if (recipient.type == "AMOUNT_DICTATOR") {
                                submitting.set(true)
                                submit()
                            } else {
                                submitting.set(true)
                                submit()
                            }
                        }
                    }
                }
            }
            22 -> {
                with(owner) {
                    this as SessionsAdapter.SessionViewHolder
                    val activeSession = payload as DeviceDetails
                    listener.onSessionClick(activeSession)
                }
            }
            else -> {
                // Every kind not listed above ends up here, so owner must be an OptionsAdapter for
                // those kinds.
                with(owner) {
                    this as OptionsAdapter
                    val item = payload as OptionItem
                    onItemClick.invoke(item)
                }
            }
        }
    }
}
