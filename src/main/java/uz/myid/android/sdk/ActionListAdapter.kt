/*
 * Shows a list of action identifier strings as editable tiles in a RecyclerView, each with a
 * remove icon whose tap reports that action to the caller. onCreateViewHolder inflates one binding
 * per row and gives every holder the same listener, and bind maps the string to an icon and a
 * label. The adapter reads the list only by position and size and never changes it, so whoever
 * changes the list must notify the adapter.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class ActionListAdapter(val data: ArrayList<String>, val onActionEditListener: OnActionEditListener) : RecyclerView.Adapter<ActionListAdapter.ActionViewHolder>() {

    /**
     * The holder keeps the parent's context for colour and string lookups, and keeps the adapter's
     * listener so that its remove icon can report clicks.
     */
    class ActionViewHolder(val context: Context, val itemHomeActionBtnBinding: ItemHomeActionBtn2Binding, val onActionEditListener: OnActionEditListener) : RecyclerView.ViewHolder(itemHomeActionBtnBinding.root) {

        /**
         * Each call sets every view state again because holders are recycled between rows; a name
         * that matches no branch sets no icon or label.
         */
        fun bind(name: String) {
            itemHomeActionBtnBinding.imageViewRemove.isVisible = true
            // isInvisible hides view3 but keeps its space in the layout, unlike a gone view, so
            // the tile size does not change.
            itemHomeActionBtnBinding.view3.isInvisible = true
            itemHomeActionBtnBinding.text1.setTextColor(context.resources.getThemeColor(R.color.textColorSecondary))
            // The lambda captures this bind's name, and binding again replaces the listener, so a
            // recycled row always reports the action it shows now.
            itemHomeActionBtnBinding.imageViewRemove.setOnClickListener {
                onActionEditListener.onActionClick(name)
            }
            // Most names go through setImageAndText with a drawable, a string resource and the
            // label view; ACTION_ANOR_GO is set up inline instead.
            when (name) {
                "ACTION_REPAY_CREDIT" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_bill_2, context, R.string.repayment_credit, itemHomeActionBtnBinding.text1)
                "ACTION_REQUEST_MONEY" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_coin_take_new, context, R.string.ask_money_2line, itemHomeActionBtnBinding.text1)
                "ACTION_CARDS" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.bank_card, context, R.string.cards, itemHomeActionBtnBinding.text1)
                "ACTION_INTERNATIONAL" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_international, context, R.string.international, itemHomeActionBtnBinding.text1)
                "ACTION_REQUISITE" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_requisite_new, context, R.string.payment_by_requisite, itemHomeActionBtnBinding.text1)
                "ACTION_HUMO_PAY" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_humo_h, context, R.string.humo_pay, itemHomeActionBtnBinding.text1)
                "ACTION_MY_PHONE" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_smartphone, context, R.string.cell_payment_with_next_line, itemHomeActionBtnBinding.text1)
                "ACTION_EXCHANGE_MONEY" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_usd_coin, context, R.string.currency_exchange_with_new_line, itemHomeActionBtnBinding.text1)
                "ACTION_HUMO_REPAY_INSTALLMENT" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_hold_card, context, R.string.repay_installment_2line, itemHomeActionBtnBinding.text1)
                "ACTION_ANOR_GO" -> {
                    // This branch sets the image and text directly and tints the icon with
                    // colorPrimary.
                    itemHomeActionBtnBinding.imageViewOption1.setImageResource(R.drawable.ic_anor_check)
                    itemHomeActionBtnBinding.imageViewOption1.setColorFilter(itemView.resources.getColor(R.color.colorPrimary))
                    itemHomeActionBtnBinding.text1.text = context.getString(R.string.anor_go)
                }
                "ACTION_CROSS_CONVERSION" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_cross_convert, context, R.string.cross_convertion, itemHomeActionBtnBinding.text1)
                "ACTION_QR" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_qr_new, context, R.string.qr_payment, itemHomeActionBtnBinding.text1)
                "ACTION_INSTALLMENT_TRANSFER" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.ic_anor_nasiya, context, R.string.installment_transfer, itemHomeActionBtnBinding.text1)
                "ACTION_P2P" -> itemHomeActionBtnBinding.imageViewOption1.setImageAndText(R.drawable.card_transfer, context, R.string.transfer_to_card_with_next_line, itemHomeActionBtnBinding.text1)
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * The adapter's owner implements this to receive the action string of the row whose remove
     * icon was tapped.
     */
    interface OnActionEditListener {
        fun onActionClick(action: String)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; parent is still
     * passed so the layout params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        return ActionViewHolder(
            parent.context,
            ItemHomeActionBtn2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onActionEditListener
        )
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        // RecyclerView passes positions below getItemCount, so the lookup matches the list only
        // while that count is current.
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        // The count follows the list's size at call time, so changes to the list take effect after
        // the adapter is notified.
        return data.size
    }
}
