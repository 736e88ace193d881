package uz.gallenex.retail.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * Binding of fragment_atto_control, the transport card page: the card carousel, the add card and
 * settings rows, the payment row with its progress, and the card's transactions.
 */
class FragmentAttoControlBinding(
    private val rootView: LinearLayoutCompat,
    val checkLoading: ProgressBar,
    val childLinearPayment: LinearLayoutCompat,
    val discreteScrollCards: DiscreteScrollView,
    val linearAddCard: LinearLayout,
    val linearAddCardContent: LinearLayoutCompat,
    val linearCardSettings: LinearLayout,
    val linearPayment: FrameLayout,
    val progressMonitoring: ProgressBar,
    val recyclerViewMonitoring: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
