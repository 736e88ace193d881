/*
 * A shared click listener that dispatches on action. Each case casts host and data to the types it
 * expects, so a listener built with a mismatched pair fails with a ClassCastException when tapped.
 * Actions 12 and 17 follow one pattern: they swap the download text and icon for a progress
 * indicator and launch a saver coroutine in the fragment's view lifecycle scope, or else save
 * directly when storage permission allows. A value with no case does nothing.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import uz.gallenex.retail.database.model.RecentCreditReceiver
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.deposit.model.TakenDepositMonitoringItem
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.CardRequisite
import uz.gallenex.retail.ui.main.fragments.home.model.LifehacksResponse
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.Item
import uz.anormobile.retail.R

// Shared click listener: the action value selects which handler runs for the given host and data.

// Cases of the R8-merged OnClickDispatcher that no file constructs (other versions' screens); kept whole, out of the build.
class OnClickDispatcherUnused(@JvmField val action: Int, @JvmField val host: Any?, @JvmField val data: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            2 -> {
                val biometricType = host as BiometricResult
                val ui = data as BiometricPromptFragment
                // When the result's ordinal is 4, the security settings screen is opened first;
                // the biometric prompt is started afterwards in every case.
                if (biometricType.ordinal == 4) {
                    ui.requireActivity().startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                }
                ui.startBiometricAuth()
            }
            3 -> {
                val fragment = host as FlowSelectionFragment
                val flow = data as String
                fragment.getBinding().optionsDropdown.showDropDown()
                // The dropdown is opened before the event is tracked, with the flow passed as
                // data.
                FlowSelectionFragment.getTracker().track(DropdownShownEvent(flow))
            }
            6 -> {
                val cardHolder = host as CardActionsHost.CardViewHolder
                val card = data as Card
                // In selection mode a tap only flips the checkbox; otherwise the card goes to the
                // listener, and nothing happens when there is none.
                if (cardHolder.selectionMode) {
                    cardHolder.binding.selectCheckBox.toggle()
                } else {
                    cardHolder.listener?.onCardClick(card)
                }
            }

            12 -> {
                val transaction = host as Transaction
                val fragment = data as TransactionDetailsFragment
                // Only in-app transactions that carry a cheque id go through the coroutine; every
                // other transaction takes the saveCheque(false) path below.
                if (transaction.inAppTrans == true && transaction.chequeId != null) {
                    // Progress still visible means a download is running, so repeated taps are
                    // ignored until the saver hides it again.
                    if (fragment.getBinding().progress.visibility == View.GONE) {
                        val chequeId: Long = transaction.chequeId!!.toLong()

                        fragment.getBinding().downloadText.visibility = View.GONE
                        fragment.getBinding().downloadIcon.visibility = View.GONE
                        fragment.getBinding().progress.visibility = View.VISIBLE

                        // 3 keeps the default context and start mode
                        CoroutineLauncher.launch(
                            fragment.viewLifecycleOwner.lifecycleScope,
                            null, null,
                            ChequePdfSaver2(fragment, chequeId, null), 3
                        )
                    }
                } else {
                    // From API 29 the cheque is saved without a permission check; below it the
                    // write permission must be granted (0 is PERMISSION_GRANTED), or it is
                    // requested with code 12550 and nothing is saved on this tap.
                    if (Build.VERSION.SDK_INT >= 29) {
                        fragment.saveCheque(false)
                    } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        fragment.saveCheque(false)
                    } else {
                        fragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 12550)
                    }
                }
            }
            13 -> {
                val cardViewHolder = host as RecentCardsAdapter.CardViewHolder
                val p2PHistory = data as P2PHistory
                cardViewHolder.listener.onCardSelected(p2PHistory)
                // The listener is told of the selection first, then performClick runs whatever
                // click handler the card view itself has.
                cardViewHolder.binding.cardItem.performClick()
            }
            17 -> {
                val createChequeModel = host as CreateChequeModel
                val fragment = data as ChequeResultFragment

                val sender: Item? = createChequeModel.sender
                // A sender with data sends the cheque through PhoneChequeSaver; otherwise the same
                // permission path as action 12 applies, with request code 12548.
                if (sender?.data != null) {
                    fragment.getBinding().downloadText.visibility = View.GONE
                    fragment.getBinding().downloadIcon.visibility = View.GONE
                    fragment.getBinding().progress.visibility = View.VISIBLE

                    // 3 keeps the default context and start mode
                    CoroutineLauncher.launch(
                        fragment.viewLifecycleOwner.lifecycleScope,
                        null, null,
                        PhoneChequeSaver(fragment, createChequeModel, null),
                        3
                    )
                } else {
                    if (Build.VERSION.SDK_INT >= 29) {
                        fragment.saveCheque(false)
                    } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        fragment.saveCheque(false)
                    } else {
                        fragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 12548)
                    }

                }
                // The download tap is tracked whichever branch ran, using the entry point and the
                // JSON string taken from the fragment's arguments.
                ChequeResultFragment.getEventBus().track(
                    StatusEvent2(
                        "status_button_download",
                        fragment.arguments?.getString("entry_point"),
                        fragment.arguments?.getString("jsonToSave").toString()
                    )
                )
            }
            18 -> {
                // The tapped template goes straight to the adapter's own handler.
                val partnerAdapter = host as PartnerAdapter
                val groupTemplateListItem = data as GroupTemplateListItem
                partnerAdapter.onClick(groupTemplateListItem)
            }
        }
    }
}
