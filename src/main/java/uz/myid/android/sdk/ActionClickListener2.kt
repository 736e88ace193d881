/*
 * Dispatches view clicks by an integer action code: each code casts the two stored payloads to the
 * types that code expects and hands the click to an adapter listener, presenter, dialog or
 * fragment. Whoever creates the listener must pair the code with payloads of matching types,
 * because the `as` casts throw ClassCastException otherwise. Code 4 is the longest path: it picks
 * a warning dialog's follow-up from a purchase string.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import gallenex.legacy.feature.tinkoff.api.models.Arguments.Transfer
import gallenex.legacy.insurances.expect.models.Arguments.Driver
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.EditDriverAction
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingPolicyPresenter
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.TransferAdapter
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem
import uz.gallenex.feature.card.order.args.OrderCardPhoneConfirmArgs


/**
 * Holds one action code and two untyped payloads. The fields are fixed at construction, so an
 * instance always runs the same branch.
 */
class ActionClickListener2(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Branches are keyed by number and are not in numeric order. Any code without a branch,
        // such as 2 or 5, makes the click do nothing.
        when (this.action) {
            0 -> {
                val item = first as Driver
                val issuingPolicyPresenter = second as IssuingPolicyPresenter
                // A driver who is not the owner is selected directly through the view model. The
                // owner driver instead opens an edit dialog, wired to the presenter through
                // EditDriverAction and shown on the presenter fragment's child fragment manager.
                if (!item.isOwnerDriver) {
                    issuingPolicyPresenter.viewModel.selectDriver(item)
                } else {
                    DriverArgumentsDialog(item, EditDriverAction(issuingPolicyPresenter))
                        .show(issuingPolicyPresenter.fragment.childFragmentManager, "javaClass")
                }
            }
            3 -> {
                val transferAdapter = first as TransferAdapter
                val data = second as Transfer
                // With no listener set on the adapter, the ?. call is skipped and the click is
                // dropped.
                transferAdapter.listener?.onTransferSelected(data)
            }
            4 -> {
                // The first payload is the purchase kind. A null or unlisted value matches no
                // branch and only reaches the final dismiss.
                val purchase = first as String?
                val dialogFragment: WarningDialogFragment =
                    second as WarningDialogFragment
                when (purchase) {
                    "ONLINE_CLIENT_REQUIRE" -> {
                        var activity: MainActivity? =
                            null
                        // The dialog is dismissed before its activity is read. Identification
                        // launches only when the host is a MainActivity; with any other host,
                        // nothing happens beyond the dismiss.
                        dialogFragment.dismiss()
                        val dialogActivity = dialogFragment.activity
                        if (dialogActivity is MainActivity) {
                            activity = dialogActivity
                        }
                        if (activity != null) {
                            val entryFlow =
                                RemoteIdentificationEntryFlow.AllServices
                            activity.launchIdentification(
                                RemoteIdentificationFeatureParams(
                                    entryFlow
                                )
                            )
                        }
                    }
                    "HUMO_CARD", "MASTER_CARD" -> {
                        // Card purchases start liveness with skip_face set to true. The virtual
                        // card branch below launches the same activity without that extra. Both
                        // use the dialog's own result launcher.
                        val resultLauncher = dialogFragment.resultLauncher
                        val requireContext = dialogFragment.requireContext()
                        val intent =
                            Intent(requireContext, LivenessActivity::class.java)
                        intent.putExtra("skip_face", true)
                        resultLauncher.launch(intent)
                    }
                    "PAYMENT_TKB" -> {
                        // Posts an empty bundle under the confirm key, then closes the dialog.
                        FragmentResultHelper.setResult(Bundle(), dialogFragment, "confirm")
                        dialogFragment.dismiss()
                    }
                    "HUMO_MASTER_VIRTUAL_CARD" -> {
                        val resultLauncher = dialogFragment.resultLauncher
                        val requireContext2 = dialogFragment.requireContext()
                        resultLauncher.launch(
                            Intent(
                                requireContext2,
                                LivenessActivity::class.java
                            )
                        )
                    }
                    "BANK_PRODUCT" -> {
                        dialogFragment.dismiss()
                        val requireActivity = dialogFragment.requireActivity()
                        val fragmentManager = requireActivity.supportFragmentManager
                        // Opens the order screen for a fixed product, with id 4 and the literal
                        // strings shown. It uses the activity's fragment manager rather than the
                        // dialog's, since the dialog has just been dismissed.
                        val newInstance =
                            OrderCardFragment.Factory.newInstance(
                                4L,
                                "TRIA - платежная карта 3 в 1",
                                "HumoCardTria",
                                "HUMO_CARD",
                                "Cards"
                            )
                        val orderCardFragment =
                            newInstance
                        val arguments = orderCardFragment.arguments
                        if (arguments != null) {
                            arguments.putString(
                                "flow",
                                orderCardFragment.requireArguments().getString("flow")
                            )
                        }
                        UiUtils.openFragment(fragmentManager, orderCardFragment, true, true)
                    }
                }
                // Runs for every purchase value. Branches that already dismissed therefore dismiss
                // a second time, and unmatched values still close the dialog.
                dialogFragment.dismiss()
            }
            1 -> {
                val ageSelectorAdapter = first as AgeSelectorAdapter
                val item = second as AmirsoyAgeSelectorListItem
                // Hands the tapped age item to the adapter's own click handler.
                ageSelectorAdapter.onClick(item)
            }
            6 -> {
                val takenCreditViewHolder = first as TakenCreditAdapter.TakenCreditViewHolder
                val takenCredit = second as TakenCredit
                // The holder names its listener takenCreditClickListener.
                takenCreditViewHolder.takenCreditClickListener.onCreditClicked(takenCredit)
            }
            7 -> {
                val dialog = first as OrderCardPhoneConfirmDialog
                val args = second as OrderCardPhoneConfirmArgs?
                dialog.resultSent = false
                val analytics = OrderCardPhoneConfirmDialog.analytics()
                var str: String? = null
                // Two events are sent on close. The first is a close event carrying the raw,
                // possibly null flow and card. The second is a back event in which a missing args,
                // entry point or card becomes an empty string.
                analytics.track(
                    OrderCardPhoneCloseEvent(
                        args?.flow,
                        args?.card
                    )
                )
                val analytics2 = OrderCardPhoneConfirmDialog.analytics()
                if (args != null) {
                    str = args.entryPoint
                }
                if (str == null) {
                    str = ""
                }
                var name: String = ""
                if (args != null) {
                    val card = args.card
                    if (card != null) {
                        name = card
                    }
                }
                analytics2.track(
                    OrderCard1BackEvent(
                        str,
                        name
                    )
                )
                dialog.dismiss()
            }
            9 -> {
                val fragment2 = first as HomeFragment
                val sectionCardBinding = second as SectionCardBinding
                // The preference is written with the negation of the current flag before the flag
                // itself is flipped, so both end at the same new value. Swapping the two steps
                // would store the old value. For example, with hidden false the preference gets
                // true, and the flag is then set to true.
                fragment2.viewModel().preferences.edit().putBoolean(
                    "pref_hide_cards",
                    !fragment2.viewModel().isCardsHidden.get()
                ).apply()
                fragment2.logEvent("home_cards_hide")
                fragment2.viewModel().isCardsHidden.set(!fragment2.viewModel().isCardsHidden.get())
                // Visibility 0 is View.VISIBLE. A visible list collapses, and any other state
                // expands. This follows the view's state, not the flag.
                if (sectionCardBinding.recyclerViewHomeCards.getVisibility() == 0) {
                    PanUtils.collapseView(sectionCardBinding.recyclerViewHomeCards)
                } else {
                    PanUtils.expandView(sectionCardBinding.recyclerViewHomeCards)
                }
            }
            14 -> {
                val viewHolder2 = first as SavedPaymentsAdapter.SavedPaymentViewHolder
                val data = second as SavedPaymentsData
                viewHolder2.listener.onSavedPaymentClick(data)
            }
            16 -> {
                val recipientViewHolder = first as RecipientsAdapter.RecipientViewHolder
                val recipient = second as EntityRecipient
                // The holder names its listener recipientsClickListener.
                recipientViewHolder.recipientsClickListener.onRecipientClick(recipient)
            }
            18 -> {
                val chequeReceiptFragment = first as ChequeReceiptFragment
                val cheque = second as String?
                if (Build.VERSION.SDK_INT >= 29) {
                    chequeReceiptFragment.saveCheque(true)
                } else if (ContextCompat.checkSelfPermission(
                        chequeReceiptFragment.requireContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == 0
                ) {
                    chequeReceiptFragment.saveCheque(true)
                } else {
                    chequeReceiptFragment.requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        12549
                    )
                }
                // Tracked whether the save ran or permission was requested; a null cheque is sent
                // as "null".
                // ChequeReceiptFragment names its analytics getEventBus.
                ChequeReceiptFragment.getEventBus().track(
                    StatusEvent2("status_next_share", chequeReceiptFragment.arguments?.getString("entry_point"), cheque.toString())
                )
            }
        }
    }
}
