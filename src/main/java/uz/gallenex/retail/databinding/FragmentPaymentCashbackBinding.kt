package uz.gallenex.retail.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import uz.anormobile.retail.R

/** The cashback categories' item, under the name the cashback screen imports it by. */
typealias ItemPaymentCategoryBinding = uz.myid.android.sdk.CategoryItemBinding

/** Binding of fragment_payment_cashback: the toolbar, the cashback wallet's row, the sort tabs and the categories' grid. */
class FragmentPaymentCashbackBinding private constructor(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val cashbackContainer: CashbackContainer,
    val tabs: TabLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The cashback wallet's row: its amount and the raise button. */
    class CashbackContainer(val textAmount: TextView, val buttonCashbackRaise: Button)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentPaymentCashbackBinding(
            view,
            view.findViewById(R.id.toolbar)!!,
            CashbackContainer(view.findViewById(R.id.textAmount)!!, view.findViewById(R.id.buttonCashbackRaise)!!),
            view.findViewById(R.id.tabs)!!,
            view.findViewById(R.id.recyclerView)!!,
        )
    }
}
