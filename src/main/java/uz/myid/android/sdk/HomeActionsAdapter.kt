/*
 * Shows a fixed list of home-screen action keys as removable buttons in a RecyclerView. Every row
 * is an ActionViewHolder holding the context, the inflated binding and the removal listener.
 * Binding a row looks up its key, sets the matching icon and label, shows the remove icon, and
 * reports that key to the listener when the icon is tapped. The adapter cannot change its own
 * list, so what removal does is left to the listener.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class HomeActionsAdapter(
    private val data: List<String>,
    private val onActionRemoveListener: ActionRemoveListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the exact key string of the row whose remove icon was tapped.
     */
    interface ActionRemoveListener {
        fun onActionRemove(action: String)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row gets the same holder and layout.
        return ActionViewHolder(
            context = parent.context,
            itemHomeActionBtnBinding = ItemHomeActionBtnBinding.inflate(LayoutInflater.from(parent.context), parent),
            onActionRemoveListener = onActionRemoveListener
        )
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates ActionViewHolder.
        with(holder as ActionViewHolder) {
            val item = data[position]
            itemHomeActionBtnBinding.apply {
                // The text colour and remove icon are set on every bind, so a recycled row does
                // not keep stale state.
                label.setTextColor(ColorResolver.getColor(context.resources, R.color.textColorSecondary))
                removeIcon.visibility = View.VISIBLE
                // The click lambda captures this position's key and is replaced on each bind, so a
                // recycled row reports its current key, not an old one.
                removeIcon.setOnClickListener {
                    onActionRemoveListener.onActionRemove(item)
                }
                // Keys are matched as exact strings. A key not listed here falls through and
                // leaves the icon and label untouched.
                when (item) {
                    "ACTION_P2P" -> {
                        optionIcon.setIconAndLabel(R.drawable.card_transfer, context, R.string.transfer_to_card_with_next_line, label)
                    }

                    "ACTION_INSTALLMENT_TRANSFER" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_anor_nasiya, context, R.string.installment_transfer, label)
                    }

                    "ACTION_QR" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_qr_new, context, R.string.qr_payment, label)
                    }

                    "ACTION_CROSS_CONVERSION" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_cross_convert, context, R.string.cross_convertion, label)
                    }

                    "ACTION_ANOR_GO" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_anor_check, context, R.string.anor_go, label)
                    }

                    "ACTION_HUMO_REPAY_INSTALLMENT" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_hold_card, context, R.string.repay_installment_2line, label)
                    }

                    "ACTION_EXCHANGE_MONEY" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_usd_coin, context, R.string.currency_exchange_with_new_line, label)
                    }

                    "ACTION_MY_PHONE" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_smartphone, context, R.string.cell_payment_with_next_line, label)
                    }

                    "ACTION_HUMO_PAY" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_humo_h, context, R.string.humo_pay, label)
                    }

                    "ACTION_REQUISITE" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_requisite_new, context, R.string.payment_by_requisite, label)
                    }

                    "ACTION_INTERNATIONAL" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_international, context, R.string.international, label)
                    }

                    "ACTION_CARDS" -> {
                        optionIcon.setIconAndLabel(R.drawable.bank_card, context, R.string.cards, label)
                    }

                    "ACTION_REQUEST_MONEY" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_coin_take_new, context, R.string.ask_money_2line, label)
                    }

                    "ACTION_REPAY_CREDIT" -> {
                        optionIcon.setIconAndLabel(R.drawable.ic_bill_2, context, R.string.repayment_credit, label)
                    }
                }
            }
        }
    }

    /**
     * The row's view is the binding's rootView, and the context is kept so resources can be
     * resolved during bind.
     */
    class ActionViewHolder(
        val context: Context,
        val itemHomeActionBtnBinding: ItemHomeActionBtnBinding,
        val onActionRemoveListener: ActionRemoveListener
    ) : RecyclerView.ViewHolder(itemHomeActionBtnBinding.rootView)
}
