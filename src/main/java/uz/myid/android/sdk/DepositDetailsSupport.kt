package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsContract
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

/** Draws the deposit details state through each of its [renderers], in the order they were added. */
class DepositDetailsRenderer {
    val renderers = ArrayList<DepositDetailsStateBinder>()

    fun render(state: DepositDetailsContract.State) = renderers.forEach { it.render(state) }
}

/** Shows the details screen's progress while its state is loading. */
class DepositDetailsStateBinder(private val binding: DepositDetailsBinding) {
    private var lastLoading: Boolean? = null

    fun render(state: DepositDetailsContract.State) {
        if (state.isLoading == lastLoading) return
        lastLoading = state.isLoading
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }
}

/** The product code of a taken deposit (its "code"), as the withdrawal screens look the product up. */
val TakenDeposit.productCode: String? get() = code

/** The options sheet's rename was tapped. */
class DepositRenameClickEvent : AnalyticsEvent2(4, "deposit_click_rename", "Deposit") {
    override fun track(store: AnalyticsStore) = dispatchMessage(store, "store", "deposit_rename")
}

/** Top up was tapped on a taken deposit. */
class DepositTopUpAction(depositName: String) : AnalyticsEvent2(4, "deposit_click_fill", "Deposit") {
    override fun track(store: AnalyticsStore) = dispatchMessage(store, "store", "deposit_fill")
    override val params: (MessageSink) -> Unit = { it.add(Params2.Key4.DEPOSIT_NAME.key, depositName) }
}

/** Withdraw was tapped on a taken deposit of the product [productCode]. */
class DepositWithdrawAction(productCode: String) : AnalyticsEvent2(4, "deposit_click_withdraw", "Deposit") {
    override fun track(store: AnalyticsStore) = dispatchMessage(store, "store", "deposit_withdraw")
    override val params: (MessageSink) -> Unit = { it.add("product_code", productCode) }
}

/** The schedule (operations history) was tapped on a taken deposit. */
class DepositGraphicsAction(depositName: String) : AnalyticsEvent2(4, "deposit_click_graph", "Deposit") {
    override fun track(store: AnalyticsStore) = dispatchMessage(store, "store", "deposit_graph")
    override val params: (MessageSink) -> Unit = { it.add(Params2.Key4.DEPOSIT_NAME.key, depositName) }
}

/**
 * The taken deposit's operations, newest as the bank sends them: a row of itemType 1 is the date
 * header of the rows after it, the others show the operation's time and sum.
 */
class DepositOperationsAdapter(private val items: List<uz.gallenex.retail.ui.deposit.model.TakenDepositMonitoringItem>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<DepositOperationsAdapter.Holder>() {

    class Holder(val text: android.widget.TextView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(text)

    override fun getItemViewType(position: Int) = items[position].itemType ?: 0

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): Holder {
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        return Holder(android.widget.TextView(parent.context).apply {
            setPadding(pad, pad / 2, pad, pad / 2)
            textSize = if (viewType == 1) 13f else 15f
        })
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = if (item.itemType == 1) item.operDate.substringBefore(" ") else "${item.operDate.substringAfter(" ", "")}  ${item.circulate}"
    }
}

/**
 * Renames the shown taken deposit to [name] (DepositsViewModel.reduce); it is also the body the
 * deposit service takes. A blank name is not sent.
 */
class DepositRenameAction(@com.google.gson.annotations.SerializedName("name") val name: String = "")
