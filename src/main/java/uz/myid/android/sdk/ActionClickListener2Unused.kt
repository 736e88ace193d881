/*
 * Handles clicks for many screens in one listener: the integer action picks a case, and that case
 * casts the untyped first and second payloads to the types it expects. Each case then passes the
 * click on to an adapter, dialog, fragment or tab helper, often tracking an analytics event first.
 * The action code and the payload types must match, or the cast throws ClassCastException. Any
 * code not listed, including 0, goes to the tab-selection branch at the end.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import gallenex.legacy.insurances.expect.models.Arguments.Driver
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.EditDriverAction
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingPolicyPresenter

import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.model.BankProductsModel

// Cases of the R8-merged ActionClickListener2 that no file constructs (other versions' screens); kept whole, out of the build.
class ActionClickListener2Unused(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnClickListener {
    /**
     * The clicked view v is never read; everything comes from action, first and second.
     */
    override fun onClick(v: View) {
        when (this.action) {
            2 -> {
                val paymentItemAdapter = first as PaymentItemAdapter
                val item = second as MyHomeListItem
                paymentItemAdapter.onClick(item)
            }
            5 -> {
                val creditYesNoDialogFragment = first as CreditYesNoDialogFragment
                val flow = second as String
                // With no listener set, the yes click is not passed on, but both analytics events
                // are still tracked and the dialog is still dismissed.
                val listener: CreditYesNoDialogFragment.Props? =
                    creditYesNoDialogFragment.listener
                listener?.onYesClick()
                CreditYesNoDialogFragment.analytics().track(
                    CreditYesClickEvent()
                )
                CreditYesNoDialogFragment.analytics().track(
                    MicroloanAddCardClickEvent(
                        flow,
                        0
                    )
                )
                creditYesNoDialogFragment.dismiss()
            }
            8 -> {
                val fragment = first as CardsListFragment
                val binding =
                    second as LayoutBindingBase<*>?
                val gridMode = fragment.isGridMode
                // Only acts in grid mode: it switches to list mode, rebuilds the layout and saves
                // false under "pref_card_grid". A click while already in list mode does nothing.
                // In grid mode, second must not be null, because of the binding!! call.
                if (gridMode.get()) {
                    gridMode.set(false)
                    fragment.setupLayout(binding!!)
                    val editor =
                        fragment.viewModel().preferences.edit()
                    // apply() writes the preference in the background, so the layout change does
                    // not wait for the write.
                    editor.putBoolean("pref_card_grid", false)
                    editor.apply()
                }
            }
            10 -> {
                val viewHolder = first as BannerAdapter.BannerViewHolder
                val bankProductsResponse = second as BankProductsModel
                viewHolder.clickListener.onBankProductClick(bankProductsResponse)
            }
            11 -> {
                val id = first as String?
                val fragment3 = second as MyGovServicesFragment
                val url = "https://mobile.example/services/my-gov-ms/api/my-gov/services/downloadPdf/" + id
                // The dialog gets the download URL and the session token as its "url" and "token"
                // arguments.
                val token = fragment3.viewModel().session.token
                val pdfViewerDialog = PdfViewerDialog()
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putString("token", token)
                pdfViewerDialog.arguments = bundle
                // Shown on the fragment's child fragment manager under the tag "pdf".
                pdfViewerDialog.show(fragment3.childFragmentManager, "pdf")
            }
            12 -> {
                val data = first as InvoiceItem
                val invoicesAdapter = second as InvoicesAdapter
                AppLog.log("code: ${data.code}")
                val invoiceItemClickListener = invoicesAdapter.itemClickListener
                // Only the item's code reaches the listener. If no listener is set, the click is
                // logged and nothing else happens.
                invoiceItemClickListener?.onItemClick(data.code)
            }
            13 -> {
                val confirmationFragment = first as TransferConfirmationFragment
                val confirmationBinding = second as TransferConfirmationBinding
                // Marks the screen as resending before asking for a retry, then empties the code
                // input so the earlier code does not stay in it.
                confirmationFragment.viewModel().isResending.set(true)
                val listener = confirmationFragment.listener
                listener?.onRetryClick()
                confirmationBinding.codeInput.setText("")
                AppContainer.instance().analytics().track(
                    TransferConfirmationRetryClick()
                )
            }
            15 -> {
                val viewHolder3 = first as SavedPaymentsAdapter.SavedPaymentGridViewHolder
                val data = second as SavedPaymentsData
                viewHolder3.listener.onSavedPaymentSelected(data)
            }
            17 -> {
                val paymentCreditFragment = first as PaymentCreditFragment
                val flow = second as String
                // Tracked before the guard below, so the event is counted even when the click is
                // then ignored.
                AppContainer.instance().analytics().track(
                    InstallmentRepaymentPayEvent(
                        flow
                    )
                )
                // Ignores the click while loading, while the amount is empty, or while the card
                // field is hidden. For example, an amount text of length 0 returns here.
                if (paymentCreditFragment.isLoading.get() || paymentCreditFragment.binding.amountInput.text.length <= 0 || !paymentCreditFragment.isCardFieldVisible.get()) {
                    return
                }
                // The amount goes as the raw input text, together with the fragment's credit id.
                paymentCreditFragment.createCheque(
                    paymentCreditFragment.creditId,
                    paymentCreditFragment.binding.amountInput.text.toString()
                )
            }
            19 -> {
                // The first argument is true only when the recipient's categoryId is in the fixed
                // list. The two feature flags decide whether card selection and wallet selection
                // are enabled in the sheet.
                val recipient = first as EntityRecipient
                val paymentChequeFragment = second as PaymentChequeFragment
                // Only the explicitly set values differ from the Card defaults
                val cardSelectionBottomSheet =
                    CardSelectionBottomSheet.Factory.newInstance(
                        CollectionUtils.asList(
                            42801L, 42802L, 18501L, 207151L, 116651L,
                            988801L
                        ).contains(recipient.categoryId), Card(
                            0,
                            "",
                            null,
                            null,
                            "",
                            null,
                            null,
                            null,
                            0.0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            "UZS"
                        ),
                        CardSelectionHandler(paymentChequeFragment),
                        WalletSelectionHandler2(
                            paymentChequeFragment
                        ),
                        (AppContainer.instance().featureFlags()
                            .flag(CardSelectionFeature) as BooleanFlag).enabled,
                        AppContainer.instance().featureFlags().flag(WalletSelectionFeature).enabled
                    )
                // Shown on the activity's fragment manager, not the child one, under the tag
                // "selectCard".
                cardSelectionBottomSheet.show(
                    paymentChequeFragment.requireActivity().supportFragmentManager,
                    "selectCard"
                )
            }
            20 -> {
                val fundraisingFragment = first as FundraisingFragment
                val link = second as String
                val intent = Intent()
                // Builds a plain-text share intent that carries the link.
                intent.setAction("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.TEXT", link)
                intent.setType("text/plain")
                // The flow falls back to "" when the argument is absent. The product type is null
                // when no card is selected.
                AppContainer.instance().analytics().track(
                    FundraisingShareClick(
                        fundraisingFragment.requireArguments().getString("flow")?: "",
                        fundraisingFragment.viewModel().selectedCard.currentValue()?.productType
                    )
                )
                // A chooser with no title, so the user picks the app to share with.
                fundraisingFragment.startActivity(
                    Intent.createChooser(
                        intent,
                        null
                    )
                )
            }
            else -> {
                // Tab selection. The check compares title texts, not holders, so clicking a tab
                // whose text matches the selected tab's does nothing. With no tab selected,
                // selectedText is null and the clicked tab is selected.
                val tabsHelper = first as TabsHelper
                val tabItemHolder = second as TabsHelper.TabItemHolder
                val selectedText = (if (tabsHelper.selectedTab != null) tabsHelper.selectedTab!!.titleView?.text else null)
                if (selectedText != tabItemHolder.titleView.text) {
                    // The new tab is selected before the old one is deselected. The selection is
                    // then recorded, so the next click compares against this tab.
                    tabItemHolder.select()
                    tabsHelper.selectedTab?.deselect()
                    tabsHelper.selectedTab = tabItemHolder
                    // The title view's tag must be an Int index, or this cast throws.
                    val intValue = tabItemHolder.titleView.tag as Int
                    tabsHelper.tabListener.onTabSelected(intValue)
                }
            }
        }
    }
}
