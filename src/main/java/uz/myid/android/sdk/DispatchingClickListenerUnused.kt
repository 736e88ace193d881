/*
 * Routes a tap to one action picked by the kind number fixed at construction. The target is the
 * adapter, fragment or sheet that acts, and the payload is the item, holder, binding or data it
 * acts on. Adapter kinds hand the tapped item to the adapter's onItemClick or listener. Kind 5
 * saves a document after a storage permission check, and kind 8 posts a cards refresh and shows a
 * confirm dialog. Kinds 13 and 17 either handle a pending status or start a status save in the
 * main view model's scope, then log analytics.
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
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiverItem
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversAdapter
import uz.gallenex.retail.database.model.RecentCreditReceiver
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragment
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentArgs
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentResult
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentType
import uz.anormobile.retail.R

// Cases of the R8-merged DispatchingClickListener that no file constructs (other versions' screens); kept whole, out of the build.
class DispatchingClickListenerUnused(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {  // android.view.View$OnClickListener
        val kind = this.kind
        val payload = this.payload
        val target = this.target
        // Each branch casts target and payload to the types its kind expects; a listener built
        // with a mismatched pair throws ClassCastException on click.
        when (kind) {
            2 -> {
                val adapter = target as SelectableItemAdapter
                val item = payload as SelectableItem
                // The handler is invoked with no null check, unlike kind 16, so it is expected to
                // be set.
                adapter.onItemClick.invoke(item)
                return
            }
            3 -> {
                val adapter = target as ClickableItemAdapter
                val holder: RecyclerView.ViewHolder = payload as BindingViewHolder
                // The position is read at click time, not bind time, so a moved row still yields
                // its current item; a null item is ignored.
                val item = adapter.getItem(holder.bindingAdapterPosition)
                if (item != null) {
                    adapter.onItemClick.invoke(item)
                }
                return
            }
            4 -> {
                val adapter = target as ReceiversAdapter
                // The nullable cast lets a null payload pass this line. It only fails at the Entry
                // cast below, and only when a listener is set.
                val item = payload as ReceiverItem?
                val listener = adapter.listener
                if (listener != null) {
                    // A null listener drops the click; a payload that is not an Entry throws here.
                    listener.onReceiverClick((item as ReceiverItem.Entry).data)
                }
                return
            }
            5 -> {
                val fragment = target as DocumentSaveFragment
                val binding = payload as DocumentBinding
                // Scoped storage (API 29+) needs no write permission.
                if (Build.VERSION.SDK_INT >= 29) {
                    fragment.saveDocument(binding)
                } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    == 0) {
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                    // already held, so the save goes ahead without asking.
                    fragment.saveDocument(binding)
                } else {
                    // This only asks for the permission; the save is not retried here. The grant
                    // or refusal comes back through the fragment's permission result callback
                    // under request code 12551.
                    fragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 12551)
                }
                return
            }
            8 -> {
                val fragment = target as CardsFragment
                val refreshData = payload as CardsRefreshData?
                EventBusProvider.Companion.getInstance().eventBus().post(CardsRefreshEvent())
                // The refresh event and this view model update both happen before the dialog
                // shows, so they do not wait for the user's answer.
                fragment.viewModel().cardsUpdateEvent.l(null)
                val title = fragment.getString(R.string.download_all_gallenex_cards)
                val message = fragment.getString(R.string.we_will_upload_your_new_maps_if_any)
                // The callback keeps the payload and the fragment so the dialog's answer can act
                // on them. A null payload is passed through as it is.
                val callback = RefreshCallback(refreshData, fragment)
                // The dialog goes into the child fragment manager under the tag "yesNo", so it
                // belongs to this fragment rather than the activity.
                ConfirmationDialog(title, message, callback, 56).show(fragment.childFragmentManager, "yesNo")
                return
            }
            13 -> {
                val fragment = target as StatusSavedFragment
                val json = payload as String?
                if (fragment.isAlreadySaved.b) {
                    (fragment.requireActivity() as MainActivity).getMainViewModel().handleStatus(fragment.pendingStatus)
                } else if (json != null) {
                    val model: MainViewModel = (fragment.requireActivity() as MainActivity).getMainViewModel()
                    // The save runs in the scope that ViewModelScopes gives for the main view
                    // model, not in this fragment's scope. Null context and start take the
                    // defaults. Unlike kind 17, this branch does not mark the status saved itself.
                    CoroutineLaunch.launch(ViewModelScopes.scopeOf(model), null, null, SaveStatusJsonTask(model, json), 3)
                }
                // Analytics run whether or not a save happened.
                if (fragment.trackNext) {
                    StatusSavedFragment.analytics().logEvent(StatusNextEvent(1))
                    val analytics = StatusSavedFragment.analytics()
                    val arguments = fragment.arguments
                    // This reads "entry_point_key", while kind 17 reads "entry_point". Missing
                    // arguments or a missing key give a null entry point.
                    val entryPoint = arguments?.getString("entry_point_key")
                    analytics.logEvent(StatusEntryEvent("status_next_saved", entryPoint))
                }
                return
            }
            16 -> {
                val adapter = target as SelectableOptionsAdapter
                // absoluteAdapterPosition is the row's place in the whole RecyclerView adapter. It
                // differs from bindingAdapterPosition when adapters are concatenated.
                val holder: RecyclerView.ViewHolder = payload as SelectableOptionsAdapter.OptionViewHolder
                val onItemClick = adapter.onItemClick
                if (onItemClick != null) {
                    // The item is only fetched when a handler exists, so without one nothing is
                    // looked up.
                    val item = adapter.getItem(holder.absoluteAdapterPosition) as OptionItem
                    // An item that is not an OptionItem throws ClassCastException here.
                    onItemClick.invoke(item)
                }
                return
            }
            17 -> {
                val sheet = target as StatusSaveSheet
                val json = payload as String?
                if (sheet.isAlreadySaved.b) {
                    (sheet.requireActivity() as MainActivity).getMainViewModel().handleStatus(sheet.pendingStatus)
                } else if (json != null) {
                    val model: MainViewModel = (sheet.requireActivity() as MainActivity).getMainViewModel()
                    // For example, a first tap with the JSON "{}" launches the save, marks it
                    // saved, logs "{}" and runs the close action. A second tap takes the first
                    // branch instead, and still logs "{}".
                    CoroutineLaunch.launch(ViewModelScopes.scopeOf(model), null, null, SaveStatusJsonTask(model, json), 3)
                    // Marking saved here means a second tap handles the pending status instead of
                    // saving again.
                    sheet.isAlreadySaved.set(true)
                }
                val analytics = StatusSaveSheet.analytics()
                val arguments = sheet.arguments
                val entryPoint = arguments?.getString("entry_point")
                // A null JSON is logged as the text "null".
                val value = json.toString()
                analytics.logEvent(StatusSaveEvent("status_button_save", entryPoint, value))
                // A null closeAction leaves the sheet open. Otherwise the action runs only after
                // the event is logged.
                val closeAction = sheet.closeAction
                if (closeAction != null) {
                    closeAction.execute()
                }
                return
            }
            19 -> {
                val adapter = target as ChoiceListAdapter
                val item = payload as ChoiceItem
                // This is the same forwarding as kind 2, for a different adapter and item type.
                adapter.onItemClick.invoke(item)
                return
            }
            else -> {
                // Every kind above 19, and any negative kind, falls to this branch.
                val adapter = target as TagListAdapter
                // Kinds 0, 1, 6, 7, 9 to 12, 14, 15 and 18 also land here, so they are handled as
                // a tag list tap.
                val item = payload as TagItem
                adapter.onItemClick.invoke(item)
                return
            }
        }
    }
}
