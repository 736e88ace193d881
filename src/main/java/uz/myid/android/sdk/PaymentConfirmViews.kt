package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.databinding.LayoutDriverItemBinding

/** The insurance payment screen's views and the binders that draw its state into them. */
class PaymentConfirmViews(
    val fragment: InsurancePaymentFragment,
    val binding: FragmentInsurancePaymentBinding,
) {
    val host: Fragment
        get() = fragment

    val layout: FragmentInsurancePaymentBinding.ConfirmLayout
        get() = binding.layout

    /** The policy's drivers, listed under the preview. */
    val infoAdapter: Lazy<DriversAdapter> = lazy {
        DriversAdapter(DriverItemBinder(this)).also {
            layout.driversList.layoutManager = LinearLayoutManager(fragment.requireContext())
            layout.driversList.adapter = it
        }
    }

    val paymentConfirmBinder = PaymentConfirmBinder(this)

    /**
     * The driver list, the preview table and the totals are all drawn by [paymentConfirmBinder]
     * from the payment argument; it redraws only when the argument changes.
     */
    val driverListViewBinder: PaymentConfirmBinder
        get() = paymentConfirmBinder
    val previewTableBinder: PaymentConfirmBinder
        get() = paymentConfirmBinder
    val totalTableBinder: PaymentConfirmBinder
        get() = paymentConfirmBinder

    internal val submitButtonBinder = SubmitButtonBinder(this)

    val cardViewBinder = CardViewBinder(this)

    /** Rows of the drivers, each drawn by [binder]: number, full name and licence. */
    class DriversAdapter(private val binder: DriverItemBinder) : RecyclerView.Adapter<DriversAdapter.Holder>() {
        private var items: List<Arguments.Driver> = emptyList()

        fun setItems(drivers: List<Arguments.Driver>) {
            items = drivers
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutDriverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            binder.call(holder.binding, position, items[position])
        }

        class Holder(val binding: LayoutDriverItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
