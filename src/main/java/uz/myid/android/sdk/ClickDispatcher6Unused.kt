/*
 * Handles clicks for list rows, dialogs and forms through one listener class. The constructor
 * stores an action code and two objects, payload and target, and onClick casts both to the types
 * that action expects before calling the screen, adapter or delegate. In the adapter cases the
 * target is the bound item, so each row needs its own listener instance carrying its item. Action
 * values not matched go to the else branch, which expects a selectable menu item binding and a
 * no-argument function. All three fields are set once at construction and read on every click.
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
import legacy.ru.webim.android.demo.client.ChatMenu
import legacy.ru.webim.android.demo.client.WebimChatFragment
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.finance.model.VisualCurrencyAmount
import uz.gallenex.retail.ui.main.fragments.moneysend.model.Recipient
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.anormobile.retail.R
import kotlin.math.abs

// Click listener shared by several screens; [action] selects the handler, [payload] and [target] are its arguments.

// Cases of the R8-merged ClickDispatcher6 that no file constructs (other versions' screens); kept whole, out of the build.
public class ClickDispatcher6Unused : View.OnClickListener {
    /**
     * Fixed at construction, this picks which pair of casts and which handler onClick runs.
     */
    private final val action: Int

    /**
     * First argument of the chosen branch; its type depends on action. It is a fragment for 1 and
     * 15, an adapter, holder or delegate for 2, 3, 9 and 17, the source string for 12, and a
     * binding otherwise.
     */
    private final val payload: Any

    /**
     * Second argument: a binding or bound list item or model, the cheque dialog for 12, or the
     * callback function in the else branch.
     */
    private final val target: Any

    constructor(action: Int, payload: Any, target: Any) : super() {
        this.action = action
        this.payload = payload
        this.target = target
    }

    public override fun onClick(view: View) {
        when (this.action) {
            1 -> {
                val fragment: MicroloanSmsConfirmationFragment = this.payload as MicroloanSmsConfirmationFragment
                val binding: MicroloanSmsConfirmationBinding = this.target as MicroloanSmsConfirmationBinding
                // The resend request goes to the fragment's actions first, and then the on-screen
                // timer restarts.
                fragment.actions.accept(MicroloanSmsEvent.Resend)
                binding.timerView.restart()
            }
            2 -> {
                val adapter: PaymentCategoryAdapter = this.payload as PaymentCategoryAdapter
                val item: PaymentCategoryListItem = this.target as PaymentCategoryListItem
                adapter.onItemClick.invoke(item)
            }
            3 -> {
                val holder: BankProductsAdapter.ViewHolder = this.payload as BankProductsAdapter.ViewHolder
                val credit: BankProductsModel = this.target as BankProductsModel
                holder.listener.onProductItemClick(credit)
            }
            9 -> {
                val holder: RecipientAdapter.ViewHolder = this.payload as RecipientAdapter.ViewHolder
                val recipient: Recipient = this.target as Recipient
                holder.listener.onRecipientClick(recipient)
            }
            12 -> {
                val source: String = this.payload as String
                val fragment: ChequeDialogFragment = this.target as ChequeDialogFragment
                // The source string only decides which cheque event is sent. Any other value sends
                // no event, but the save step below still runs.
                if (source == "from_cross_conversion") {
                    fragment.eventBus.send(CrossConversionChequeEvent(fragment.binding.chequeContainer.id))
                } else if (source == "from_master_exchange") {
                    fragment.eventBus.send(MasterExchangeChequeEvent(fragment.binding.chequeContainer.id))
                }
                // From API level 29 the cheque is saved directly. Below that,
                // WRITE_EXTERNAL_STORAGE must already be granted (0 is PERMISSION_GRANTED);
                // otherwise a permission request with code 12551 is raised instead of saving.
                if (Build.VERSION.SDK_INT >= 29) {
                    fragment.saveCheque(true)
                } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    fragment.saveCheque(true)
                } else {
                    fragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 12551)
                }
            }
            15 -> {
                val fragment: EditHomeFragment = this.payload as EditHomeFragment
                val binding: FragmentEditHomeBinding = this.target as FragmentEditHomeBinding
                val text = fragment.binding.nameInput.text
                // A blank or null name, e.g. "  ", sends no update. Region and address are sent as
                // they stand, even when empty, with null as the last request field.
                if (!text.isNullOrBlank()) {
                    fragment.viewModel.updateHome(
                        fragment.homeData.id,
                        HomeUpdateRequest(
                            binding.nameInput.text.toString(),
                            binding.regionInput.text.toString(),
                            binding.addressInput.text.toString(),
                            null,
                        ),
                    )
                }
            }
            17 -> {
                val delegate: WalletCardDelegate = this.payload as WalletCardDelegate
                val item: PaymentAddListItem = this.target as PaymentAddListItem
                delegate.onClick.invoke(item)
            }
            else -> {
                val binding: MenuItemSelectableBinding = this.payload as MenuItemSelectableBinding
                val onClick: () -> Unit = this.target as () -> Unit
                // The selector is toggled before the callback runs, so its new state is already
                // set when the callback is invoked.
                binding.selector.toggle()
                onClick.invoke()
            }
        }
    }
}
