/*
 * Shows a list of taken credits in a RecyclerView, with one card per TakenCredit.
 * onCreateViewHolder inflates the item binding and hands it to a holder along with the adapter's
 * context and click listener. onBindViewHolder reads the item at the given position and fills the
 * card with its title, status, dates and amounts. It shows or hides optional blocks through
 * visible() and gone(), and for two credit codes it builds rows of per-term limits at runtime.
 * Submitted lists are diffed by TakenCreditDiffCallback, and a tap on a card passes its bound
 * TakenCredit to the listener.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.myid.android.sdk.AmountFormatter.formatDateDots
import uz.myid.android.sdk.AppLanguage as AppConfig
import uz.anormobile.retail.R

/**
 * The context is used for strings, colors, fonts and the views built at runtime. The listener is
 * handed to every holder this adapter creates.
 */
class TakenCreditAdapter(
    private val context: Context,
    private val takenCreditClickListener: TakenCreditClickListener
) :
    ListAdapter<TakenCredit, TakenCreditAdapter.TakenCreditViewHolder>(TakenCreditDiffCallback) {

    /**
     * Holders are reused, so every view this method touches has to be set again on each bind, or
     * it keeps whatever the previous item left in it.
     */
    override fun onBindViewHolder(holder: TakenCreditViewHolder, position: Int) {
        val creditInfo = getItem(position)
        // Card products get a fixed title, other credits are described by their CB code
        val title = if (creditInfo.bprId in listOf("120", "121")) context.getString(R.string.title_credit_card) else (creditInfo.kredIdCB?.let { it.getCodeDescription(context) } ?: "").toString()
        holder.itemCreditTakenBinding.textViewCreditTitle.setText(title)
        val status = holder.itemCreditTakenBinding.textViewCreditDescription
        val loanPaymentDate = holder.itemCreditTakenBinding.textViewWithdrawDate
        val paymentLayout = holder.itemCreditTakenBinding.linearNextPayment
        val insuranceDebtLayout = holder.itemCreditTakenBinding.linInsuranceDebt

        // If any step in this block throws, the exception is caught and logged, and binding
        // carries on with the amount fields below.
        try {
            // The date part is the text before the first space in startDate, formatted with
            // formatDateDots. For "uz" the date comes before the label, and for other languages
            // after it. A null startDate becomes "", whose split still has an element at index 0,
            // so that index exists.
            status.setText(
                 if (AppConfig.appLang == "uz")
                 "${creditInfo.startDate.orEmpty().split(" ")[0].formatDateDots()} ${context.getString(R.string.active_since)}"
                else "${context.getString(R.string.active_since)} ${creditInfo.startDate.orEmpty().split(" ")[0].formatDateDots()}"
                )
            // When a next payment date exists, paymentLayout is made visible again, so a holder
            // that was hidden for an earlier credit shows the date.
            if (creditInfo.nextLoanPaymentDate != null) {
                paymentLayout.visible()
                // The time portion after the first space is dropped before formatting.
                loanPaymentDate.text =
                    creditInfo.nextLoanPaymentDate.split(" ").firstOrNull()
                        ?.formatDateDots()
            } else paymentLayout.gone()
            // Only a positive insuranceDebt shows the block, so a value of zero or below hides it.
            if (creditInfo.insuranceDebt != null && creditInfo.insuranceDebt > 0) {
                insuranceDebtLayout.visible()
                holder.itemCreditTakenBinding.tvAmountInsuranceDebt.text =
                    (creditInfo.insuranceDebt).formatAmount()
            } else {
                insuranceDebtLayout.gone()
            }
        } catch (e:Exception){
            Log.d("DASDSDSDSDSDS", e.toString())
        }
        // Null amounts are shown as 0.0. loanAmount and nextLoanPaymentSum are converted to Double
        // before formatting.
        holder.itemCreditTakenBinding.textViewSumma.text = (creditInfo.loanAmount?.toDouble() ?: 0.0).formatAmount()
        holder.itemCreditTakenBinding.textViewAmountWhole.text = (creditInfo.balanceOstatok ?: 0.0).formatAmount()
        holder.itemCreditTakenBinding.textViewAmountRemainder.text = (creditInfo.balanceTotal ?: 0.0).formatAmount()
        // The next payment sum goes through formatPlainAmount, while the other amounts use
        // formatAmount.
        holder.itemCreditTakenBinding.textViewAmountWithdraw.text =
            (creditInfo.nextLoanPaymentSum?.toDouble() ?: 0.0).formatPlainAmount()
        // A zero or missing overdueDebt hides the overdue block. Otherwise the block is shown and
        // the credit is marked as expired, which overrides the status text set in the try block.
        if ((creditInfo.overdueDebt ?: 0.0) == 0.0) {
            holder.itemCreditTakenBinding.linearPREP.gone()
        } else {
            holder.itemCreditTakenBinding.linearPREP.visible()
            // The overdue block is shown with the formatted amount, and the label written to
            // status here is the one the card ends up showing.
            holder.itemCreditTakenBinding.textViewAmountPrep.text = (creditInfo.overdueDebt ?: 0.0).formatAmount()
            status.setText(context.getString(R.string.expired))
        }
        // The listener is set again on every bind and captures this bind's creditInfo. A reused
        // holder therefore reports the credit it currently shows.
        holder.itemCreditTakenBinding.itemLin.setOnClickListener {
            holder.takenCreditClickListener.onCreditClicked(creditInfo)
        }
        // Installment products list their available limits per term
        val creditCode = creditInfo.kredIdCB?.removeSpaces()
        // Rows from earlier binds are removed before the current credit's rows are appended, and
        // each branch sets the visibility of every view it depends on.
        if (creditCode == "35" || creditCode == "60") {
            val container = holder.itemCreditTakenBinding.installmentLimitsContainer
            // Rows left by an earlier bind are cleared here. Without this, a reused holder would
            // stack the limits of several credits.
            container.removeAllViews()
            container.visible()
            holder.itemCreditTakenBinding.linLayTotalDeb.visible()
            holder.itemCreditTakenBinding.linLayAvLim.visible()
            // When installmentLimits or its limits list is null, the container stays visible but
            // empty.
            creditInfo.installmentLimits?.limits?.forEach { limit ->
                val rowLayout = LinearLayout(context).apply {
                    id = View.generateViewId()
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0.dpToPx(), 4.dpToPx(), 0.dpToPx(), 0.dpToPx())
                    }
                    orientation = LinearLayout.HORIZONTAL
                }
                val termTextView = TextView(context).apply {
                    id = View.generateViewId()
                    // A width of 0 with weight 1 makes the term label fill whatever space the
                    // amount and currency leave.
                    layoutParams = LinearLayout.LayoutParams(
                        0.dpToPx(),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                        marginStart = 12.dpToPx()
                    }
                    // limit.term fills the placeholder in the available_limit_x_months string.
                    text = context.getString(R.string.available_limit_x_months, limit.term)
                    setTextColor(ContextCompat.getColor(context, R.color.grayText))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                }
                rowLayout.addView(termTextView)
                val limitTextView = TextView(context).apply {
                    id = View.generateViewId()
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 4.dpToPx()
                        marginEnd = 4.dpToPx()
                    }
                    text = (limit.limit).formatAmount()
                    setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    typeface = ResourcesCompat.getFont(context, R.font.montserrat_semibold)
                }

                rowLayout.addView(limitTextView)
                val currencyTextView = TextView(context).apply {
                    id = View.generateViewId()
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 4.dpToPx()
                        marginEnd = 12.dpToPx()
                    }
                    text = "UZS"
                    setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                }
                rowLayout.addView(currencyTextView)
                container.addView(rowLayout)
            }
        } else {
            // For all other credit codes, the limits container and the available-limit block are
            // hidden and the total-debt block is shown.
            holder.itemCreditTakenBinding.installmentLimitsContainer.gone()
            holder.itemCreditTakenBinding.linLayTotalDeb.visible()
            holder.itemCreditTakenBinding.linLayAvLim.gone()
        }
    }

    /**
     * The binding is inflated with attachToParent set to false, because RecyclerView attaches the
     * item view itself. The holder gets the adapter's context, not parent.context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TakenCreditViewHolder {
        val binding =
            ItemCreditTakenBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TakenCreditViewHolder(context, binding, takenCreditClickListener)
    }

    /**
     * The holder only carries the binding and the listener. All content is written by
     * onBindViewHolder.
     */
    class TakenCreditViewHolder(
        val context: Context,
        val itemCreditTakenBinding: ItemCreditTakenBinding,
        val takenCreditClickListener: TakenCreditClickListener
    ) : RecyclerView.ViewHolder(itemCreditTakenBinding.root) {
        companion object {
            /**
             * This is 0, the same value RecyclerView.Adapter's default getItemViewType returns,
             * and this adapter does not override that method.
             */
            const val DEFAULT_VIEW_TYPE: Int = 0
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives the TakenCredit bound to the
     * tapped card.
     */
    interface TakenCreditClickListener {
        fun onCreditClicked(credit: TakenCredit)
    }

    /**
     * Both checks use equals on the whole item. An item whose compared fields change is therefore
     * treated by DiffUtil as a removal plus an insertion, not as an in-place change.
     */
    object TakenCreditDiffCallback : DiffUtil.ItemCallback<TakenCredit>() {
        override fun areItemsTheSame(oldItem: TakenCredit, newItem: TakenCredit): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TakenCredit, newItem: TakenCredit): Boolean {
            return oldItem == newItem
        }

    }
}
