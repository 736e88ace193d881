/*
 * Handles clicks for many screens through one View.OnClickListener. The integer kind fixed at
 * construction picks a branch, and that branch casts target and payload to the types it expects.
 * If kind and arguments don't match, a ClassCastException is thrown at click time, not at
 * construction. Kinds with no branch (2 to 5, 8, 13, 16, 17 and any other value) do nothing.
 * Branches range from passing the item to an adapter or view-holder listener, to opening
 * fragments, toggling a stored preference, or posting a dialog result before dismissing.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import uz.gallenex.feature.amirsoy.route.selector.data.item.AmirsoyRouteSelectorListItem
import uz.gallenex.feature.payments.category.args.PaymentsCategoryArgs
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.gallenex.retail.database.model.RecentCreditReceiver
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.payments.cashback.CashbackFragment
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragment
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentArgs
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentResult
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentType
import uz.anormobile.retail.R

/** Shared click listener: [kind] selects the handler, [target] and [payload] are what it works on. */
class DispatchingClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    /**
     * The fields are copied into locals, then dispatched on kind, and every handled branch returns
     * when its work is done.
     */
    override fun onClick(view: View) {  // android.view.View$OnClickListener
        val kind = this.kind
        val payload = this.payload
        val target = this.target
        when (kind) {
            // Kind 0: the payload must be a View.OnClickListener and the target a Snackbar; the
            // wrapped handler runs before the Snackbar is dismissed.
            0 -> {
                (payload as View.OnClickListener).onClick(view)
                (target as Snackbar).dismiss()
                return
            }
            // Kind 1: passes the list item to the adapter's onItemClick callback.
            1 -> {
                val adapter = target as RouteSelectorAdapter
                val item = payload as AmirsoyRouteSelectorListItem
                adapter.onItemClick.invoke(item)
                return
            }
            // Kind 6: the holder's listener may be null, and in that case the click is silently
            // dropped.
            6 -> {
                val holder = target as CardSelectionAdapter.CardViewHolder
                val card = payload as Card
                val listener = holder.listener
                if (listener != null) {
                    listener.onCardClick(card)
                }
                return
            }
            // Kind 7: logs a CardActionEvent before navigating. The flow value is null when the
            // sheet has no arguments or no "flow" key.
            7 -> {
                val sheet = target as CardActionsSheet
                val card = payload as Card
                val analytics = CardActionsSheet.analytics()
                val arguments = sheet.arguments
                val flow = arguments?.getString("flow")
                val productType = card.productType
                analytics.logEvent(CardActionEvent(productType, flow))
                // The requisites screen is opened on the activity's fragment manager, not the
                // sheet's own, and the sheet is dismissed only afterwards.
                val supportFragmentManager = sheet.requireActivity().supportFragmentManager
                val fragment: Fragment = CardRequisiteFragment2()
                // The card travels as a Serializable under "card_argument", the key the requisites
                // screen reads.
                val bundle = Bundle(1)
                bundle.putSerializable("card_argument", card)
                fragment.arguments = bundle
                FragmentNavigator.open(supportFragmentManager, fragment, true, true)
                sheet.dismiss()
                return
            }
            // Kind 9: toggles the hide-my-homes flag, both in preferences and in the in-memory
            // hideMyHomes holder, and then flips the list's visibility.
            9 -> {
                val home = target as HomeFragment
                val binding = payload as SectionMyHomeBinding
                val editor = home.getPreferenceStorage().preferences.edit()
                val hideMyHomes = home.hideMyHomes
                // The stored value is computed from get() before the set on the next line, so both
                // get the same negated value; for example, false is stored as true and the field
                // also becomes true.
                editor.putBoolean("pref_hide_my_homes", !hideMyHomes.get()).apply()
                hideMyHomes.set(!hideMyHomes.get())
                val view1: View = binding.rvMyHomes
                val visibility = view1.visibility
                val view2: RecyclerView = binding.rvMyHomes
                // Visibility 0 is View.VISIBLE, so a visible list is hidden and an INVISIBLE or
                // GONE list is shown; this follows the view's actual state, not the flag.
                if (visibility == 0) {
                    ViewExtensions.hide(view2)
                } else {
                    ViewExtensions.show(view2)
                }
                // The same event name is logged for both the hide and the show direction.
                home.logAnalyticsEvent("home_myhome_hide")
                return
            }
            // Kinds 10, 11 and 12 each hand the payload straight to the holder's listener.
            10 -> {
                val holder = target as NamesAdapter.NameViewHolder
                val name = payload as String
                holder.listener.onNameClick(name)
                return
            }
            11 -> {
                val holder = target as P2PHistoryAdapter.HistoryViewHolder
                val history = payload as P2PHistory
                holder.listener.onHistoryClick(history)
                return
            }
            12 -> {
                val holder = target as SavedPaymentsAdapter.SavedPaymentViewHolder
                val data = payload as SavedPaymentsData
                holder.listener.onSavedPaymentClick(data)
                return
            }
            // Kind 14: the listener is notified first, and then performClick on receiverButton
            // fires whatever click handler that button carries.
            14 -> {
                val holder = target as RecentReceiversAdapter.ReceiverViewHolder
                val receiver = payload as RecentCreditReceiver
                holder.listener.onReceiverClick(receiver)
                holder.binding.receiverButton.performClick()
                return
            }
            // Kind 15: the payment source is set to CASHBACK before the category screen is built
            // from the category id and opened on the activity's fragment manager.
            15 -> {
                val fragment: Fragment = target as CashbackFragment
                val category = payload as ParentPaymentCategory
                PaymentTracking.setSource(PaymentEntryPoint.CASHBACK)
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                val id = category.id
                val args = PaymentsCategoryArgs(id, "Bottombar")
                val categoryFragment = RecipientFragmentHost()
                categoryFragment.setArgument(args)
                AmountFormatter.openFragment(supportFragmentManager, categoryFragment, true, true)
                return
            }
            // Kind 18: a connect dialog yields ConnectTelegram, a disconnect dialog
            // DisconnectTelegram and an error dialog Cancel; any other type throws
            // NoMatchingBranchException.
            18 -> {
                val dialog = target as TelegramBotDialogFragment
                val args = payload as TelegramBotDialogFragmentArgs
                val tag = dialog.tag
                // A result is posted only when the dialog has a tag, and the tag is passed along
                // with it; an untagged dialog posts nothing but is still dismissed.
                if (tag != null) {
                    val type = args.type
                    val result: Any
                    if (type is TelegramBotDialogFragmentType.TelegramConnectDialog) {
                        result = TelegramBotDialogFragmentResult.ConnectTelegram
                    } else if (type is TelegramBotDialogFragmentType.TelegramDisconnectDialog) {
                        result = TelegramBotDialogFragmentResult.DisconnectTelegram
                    } else {
                        if (type !is TelegramBotDialogFragmentType.TelegramErrorDialog) {
                            throw NoMatchingBranchException(0)
                        }
                        result = TelegramBotDialogFragmentResult.Cancel
                    }
                    FragmentResults.setResult(Bundles.bundleOf(Pair("telegram_bot_dialog_fragment_result", result)), dialog, tag)
                }
                dialog.dismiss()
                return
            }
        }
    }
}
