/*
 * Routes clicks from many screens through one listener class. The action code picks a branch, and
 * each branch casts host and data to the types that branch expects. It then forwards to a
 * listener, updates the screen or starts navigation. Host and data must match the action, or the
 * cast throws.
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
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.Item
import uz.anormobile.retail.R

// Shared click listener: the action value selects which handler runs for the given host and data.
class OnClickDispatcher(@JvmField val action: Int, @JvmField val host: Any?, @JvmField val data: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Reports the delete to the dialog's listener first, then closes the dialog.
            0 -> {
                val dialog = host as MessageActionsDialog
                val message = data as ChatMessage
                dialog.listener.onDeleteMessageAction(message)
                dialog.dismiss()
            }
            1 -> {
                val fragment = host as PassportDataFragment
                // Optional value that, when present, is passed as the third argument in place of
                // the date text.
                val preset = data as String?
                if (fragment.getBinding().dateInput.text.toString().length > 0 && fragment.getBinding().numberInput.text.toString().length > 0) {
                    fragment.showError(null)
                    // Spaces are stripped from the number, so "AB 1234567" is saved as
                    // "AB1234567".
                    val number = StringHelpers.replace(fragment.getBinding().numberInput.text.toString(), " ", "")
                    val date = fragment.getBinding().dateInput.text.toString()
                    val code = fragment.getBinding().codeInput.text.toString()
                    (fragment.requireActivity() as LivenessActivity).savePassportData(number, date, preset ?: fragment.getBinding().dateInput.text.toString(), code)
                    // When the activity skips the face step it finishes right after saving;
                    // otherwise it asks for the camera and starts.
                    if ((fragment.requireActivity() as LivenessActivity).skipFace) {
                        fragment.requireActivity().finish()
                    } else {
                        (fragment.requireActivity() as LivenessActivity).requestCameraAndStart(true)
                    }
                } else {
                    val string = fragment.getString(R.string.please_fill_all_fields)
                    fragment.showError(string)
                    // Duration 1 is Toast.LENGTH_LONG; the same message is also shown inline
                    // through showError.
                    Toast.makeText(fragment.requireContext(), string, 1).show()
                }
            }
            // Forwards the tapped operation item to the holder's listener.
            4 -> {
                val holder = host as DepositMonitoringAdapter.OperationViewHolder
                val takenDepositMonitoringItem = data as TakenDepositMonitoringItem
                holder.listener.onOperationClick(takenDepositMonitoringItem)
            }
            5 -> {
                // Forwards the tapped lifehack to the holder's listener.
                val holder = host as LifehacksAdapter.LifehackViewHolder
                val lifehacksResponse = data as LifehacksResponse
                holder.listener.onLifehackClick(lifehacksResponse)
            }
            8 -> {
                val sheet = host as CardSettingsBottomSheet
                val card = data as Card
                val tracker = CardSettingsBottomSheet.analytics()

                // The entry point is null when the sheet has no arguments or no "flow" value.
                val entryPoint: String? = sheet.arguments?.getString("flow")
                val productType = card.productType
                tracker.track(ResetPinCounterEvent(productType, entryPoint))
                // The listener is nullable; when it is absent the event is still tracked and the
                // sheet still closes.
                sheet.listener?.onOptionSelected(CardSettingsBottomSheet.CardOption.OPTION_RESET_PIN, card)
                sheet.dismiss()
            }
            9 -> {
                val fragment = host as CardInfoFragment
                val cardRequisite = data as CardRequisite
                val clipboard = fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE)
                (clipboard as ClipboardManager).setPrimaryClip(ClipData.newPlainText("label", cardRequisite.cardNumber))
                // Duration -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(fragment.getBinding().rootLayout, fragment.requireActivity().getString(R.string.successfully_copied), -1).show()
            }
            10 -> {
                val binding = host as ItemHomeActionBtnBinding
                val fragment = data as HomeFragment
                // The clicked view must be non-null here, or this call throws.
                PanUtils.pulseView(200, view!!)
                // The new transfers screen's flag, read from the container's feature flags.
                if (AppContainer.getInstance().featureFlags().getFeatureValue(NewTransfersScreenFlag).enabled) {
                    // The 250 ms delay starts after the 200 ms pulse has begun, so the transfer
                    // screen opens once the animation is mostly done.
                    // The button binding posts from its root view (it has no actionButton).
                    binding.rootView.postDelayed(FragmentTaskRunnable(fragment, 0), 250)
                } else {
                    (fragment.requireActivity() as MainActivity).getBinding().viewPager.setCurrentItem(1)
                }
            }
            // Passes the action's string key to the remove listener.
            11 -> {
                val actionViewHolder = host as HomeActionsAdapter.ActionViewHolder
                val item = data as String
                actionViewHolder.onActionRemoveListener.onActionRemove(item)
            }
            16 -> {
                val receiverHolder = host as RecentReceiversAdapter.ReceiverViewHolder
                val recentCreditReceiver = data as RecentCreditReceiver
                receiverHolder.listener.onReceiverSelected(recentCreditReceiver)
                // After the listener is told, performClick also runs whatever click handling
                // receiverItem has.
                receiverHolder.binding.receiverItem.performClick()
            }
            14 -> {
                // Forwards the saved payment to the holder's listener.
                val holder = host as SavedPaymentsAdapter.SavedPaymentViewHolder
                val savedPaymentsData = data as SavedPaymentsData
                holder.listener.onSavedPaymentClick(savedPaymentsData)
            }
            15 -> {
                val chequeDialogFragment = host as ChequeDialogFragment
                val str = data as String?

                if (chequeDialogFragment.requireActivity() is MainActivity) {
                    (chequeDialogFragment.requireActivity() as MainActivity).resetToHomeTab()
                } else {
                    // Outside MainActivity the dialog's activity handles its own back stack, and
                    // the call is made only when that stack has entries.
                    val supportFragmentManager: FragmentManager = chequeDialogFragment.requireActivity().supportFragmentManager
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.setFragmentVisibility(0, false)
                    }
                }

                // Only this exact string triggers tracking; a null argument never matches.
                if (str == "from_master_exchange") {
                    ChequeDialogFragment.getEventBus().track(
                        ExchangeScreenEvent(
                            12,
                            ExchangeField.EXCHANGE_STATUS_NEXT_MAIN.value,
                            "Status",
                            null,
                            false
                        )
                    )
                }
            }
            7 -> {
                val masterCardViewHolder = host as RecyclerCardAdapter.MasterCardViewHolder
                val card = data as Card
                // A null listener makes the click do nothing.
                masterCardViewHolder.listener?.onCardClick(card)
            }
            19 -> {
                // Forwards the saved payment item to the delegate.
                val itemClickDelegate = host as ItemClickDelegate
                val item = data as SavedPaymentListItem
                itemClickDelegate.onClick(item)
            }
            else -> {
                // Every action without its own branch lands here, including 2, 3, 6, 12, 13, 17
                // and 18, so those codes must come with a TableListAdapter host.
                val tableListAdapter = host as TableListAdapter
                val tableListItem = data as TableListItem
                tableListAdapter.onClick(tableListItem)
            }
        }
    }
}
