/*
 * Routes clicks from many unrelated screens through one listener: the integer action picks a
 * branch, and payload and target are cast to whatever types that branch expects. Branches forward
 * the click to adapters, listeners or fragments, and some also dismiss a sheet, copy to the
 * clipboard or rewrite an input. Nothing is checked when the listener is built, so a wrong
 * combination only shows up as a ClassCastException on click. An action with no branch, such as 1
 * or 9, makes the click do nothing.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import legacy.feature.transfercontact.api.models.TransferContactModel.LastTransferItem
import legacy.ru.webim.android.demo.client.ChatMenu
import legacy.ru.webim.android.demo.client.WebimChatFragment
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.finance.model.VisualCurrencyAmount
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.moneysend.model.Recipient
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.TransferContactLastReceiverAdapter
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.anormobile.retail.R
import kotlin.math.abs

// Click listener shared by several screens; [action] selects the handler, [payload] and [target] are its arguments.
public class ClickDispatcher6 : View.OnClickListener {
    private final val action: Int

    /**
     * Its role depends on action: usually the owner, such as a fragment, adapter or view holder,
     * but in 11 it is the response and in 16 a click callback.
     */
    private final val payload: Any

    /**
     * Usually the data item the click is about; in 11 and 16 it is the fragment, and in 14 the
     * view holder.
     */
    private final val target: Any

    constructor(action: Int, payload: Any, target: Any) : super() {
        this.action = action
        this.payload = payload
        this.target = target
    }

    /**
     * The clicked view is used only by branches 0 and 16, which pass it on.
     */
    public override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                val fragment: WebimChatFragment = this.payload as WebimChatFragment
                val item: ChatMenu.Item = this.target as ChatMenu.Item
                WebimChatFragment.onItemClick(fragment, item, view)
            }
            4 -> {
                val holder: SavedPaymentsAdapter.ViewHolder = this.payload as SavedPaymentsAdapter.ViewHolder
                val data: SavedPaymentsData = this.target as SavedPaymentsData
                holder.listener.onItemClicked(data)
            }
            5 -> {
                val holder: WalletAdapter2.WalletViewHolder = this.payload as WalletAdapter2.WalletViewHolder
                val wallet: Wallet = this.target as Wallet
                // The holder's callback fires first, then wallet.account is placed on the primary
                // clip and a short toast confirms the copy.
                holder.onCopyClicked.invoke()
                val context = holder.context
                // The "clipboard" key is the value of Context.CLIPBOARD_SERVICE.
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("label", wallet.account))
                Toast.makeText(context, context.getString(R.string.successfully_copied), Toast.LENGTH_SHORT).show()
            }
            6 -> {
                val sheet: CardSettingsBottomSheet = this.payload as CardSettingsBottomSheet
                val card: Card = this.target as Card
                // Same order as the rename option: an event with productType and the "flow"
                // argument, then the optional listener, then dismissal.
                sheet.eventBus.send(CardSetPinClickEvent(cardId = card.productType, sourcePage = sheet.arguments?.getString("flow")))
                sheet.listener?.onOptionSelected(CardSettingsBottomSheet.CardOption.OPTION_SET_PIN, card)
                sheet.dismiss()
            }
            7 -> {
                val fragment: AmountFragment = this.payload as AmountFragment
                val repayType: AmountFragment.RepayType = this.target as AmountFragment.RepayType
                val payFullAmount: ObservableBoolean = fragment.payFullAmount
                // The flag is toggled first, so the check below reads the new state.
                payFullAmount.set(!payFullAmount.get())
                if (payFullAmount.get()) {
                    // Debt repayment shows saldo2 as a positive figure, e.g. -1500.0 is formatted
                    // as 1500.0; a missing credit or saldo2 gives 0.0.
                    if (repayType == AmountFragment.RepayType.REPAY_DEBT) {
                        val binding = fragment.binding
                        val amount = fragment.takenCredit?.saldo2?.toDouble() ?: 0.0
                        binding.amountInput.setText(AmountFormatter.formatAmount(abs(amount)))
                    } else {
                        val binding = fragment.binding
                        val amount = fragment.takenCredit?.nextLoanPaymentSum?.toDouble() ?: 0.0
                        // Here nextLoanPaymentSum is scaled by 100 before formatting, e.g. 25.5 is
                        // formatted as 2550.0, unlike the debt branch.
                        binding.amountInput.setText(AmountFormatter.formatAmount(amount * 100))
                    }
                } else {
                    // Unchecking clears the input.
                    fragment.binding.amountInput.setText("")
                }
            }
            8 -> {
                val holder: CurrencyAmountAdapter.ViewHolder = this.payload as CurrencyAmountAdapter.ViewHolder
                val amount: VisualCurrencyAmount = this.target as VisualCurrencyAmount
                holder.onCurrencyClick.invoke(amount.currency)
            }
            10 -> {
                val holder: SavedPaymentsListAdapter.ViewHolder = this.payload as SavedPaymentsListAdapter.ViewHolder
                val data: SavedPaymentsData = this.target as SavedPaymentsData
                holder.listener.onSavedPaymentClick(data)
            }
            11 -> {
                val response: PayP2PResponse = this.payload as PayP2PResponse
                val fragment: P2PChequeFragment = this.target as P2PChequeFragment
                // With a link, the download and share buttons give way to a progress bar while
                // showCheque runs in a coroutine bound to the fragment's view lifecycle.
                if (response.data.cheque?.link != null) {
                    fragment.binding.downloadButton.visibility = View.GONE
                    fragment.binding.shareButton.visibility = View.GONE
                    fragment.binding.progressBar.visibility = View.VISIBLE
                    val cheque = response.data.cheque
                    if (cheque != null) {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.showCheque(cheque)
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    fragment.saveCheque(false)
                } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    fragment.saveCheque(false)
                } else {
                    fragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 12550)
                }
                // Runs after whichever path above was taken; only status-check screens send the
                // two events.
                if (fragment.isStatusCheck) {
                    fragment.eventBus.send(ChequeScreenEvent(2))
                    fragment.eventBus.send(ChequeStatusEvent("status_next_check", fragment.arguments?.getString("entry_point_key")))
                }
            }
            13 -> {
                val adapter: TransferContactLastReceiverAdapter = this.payload as TransferContactLastReceiverAdapter
                val item: LastTransferItem = this.target as LastTransferItem
                // A null listener makes the tap a no-op.
                adapter.listener?.onItemClick(item)
            }
            14 -> {
                val adapter: MyHomeAdapter = this.payload as MyHomeAdapter
                val holder: MyHomeAdapter.ItemHomeViewHolder = this.target as MyHomeAdapter.ItemHomeViewHolder
                val onItemClick = adapter.onItemClick
                if (onItemClick != null) {
                    // The position is read at click time, so the item matches the holder's current
                    // place in the adapter.
                    onItemClick.invoke(adapter.itemAt(holder.absoluteAdapterPosition))
                }
            }
            16 -> {
                val onClickListener: (View) -> Unit = this.payload as (View) -> Unit
                val fragment: BaseBottomSheetFragment = this.target as BaseBottomSheetFragment
                onClickListener.invoke(view)
                // The callback has already run; a non-cancelable sheet stays open afterwards.
                if (fragment.isCancelable) {
                    fragment.dismiss()
                }
            }
        }
    }
}
