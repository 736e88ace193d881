/*
 * Resolves each view of the pay layout in its property initialiser through find, so the whole
 * lookup happens while bind constructs the binding.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of fragment_pay, the legacy pay screen. */
class FragmentPayBinding private constructor(private val rootView: View) : ViewBinding {

    /** The box of the card to pay from. */
    class CardContainer(val root: View)

    /**
     * These initialisers run in declaration order after the primary constructor has stored
     * rootView, which find reads. The first missing id stops construction.
     */
    val layoutToolbar: Toolbar = find(R.id.layoutToolbar)
    val logoRecipient: ImageView = find(R.id.logoRecipient)
    val tvRecipientName: TextView = find(R.id.tvRecipientName)
    val rvInfo: RecyclerView = find(R.id.rvInfo)
    /**
     * CardContainer wraps only this one view; nothing inside the card box is resolved here.
     */
    val containerCard = CardContainer(find<View>(R.id.containerCard))
    val tvNotEnoght: TextView = find(R.id.tvNotEnoght)
    val etAmount: EditText = find(R.id.etAmount)
    val labelAmountLimit: TextView = find(R.id.labelAmountLimit)
    val tvErrorText: TextView = find(R.id.tvErrorText)
    val labelCommission: TextView = find(R.id.labelCommission)
    val tvCommission: TextView = find(R.id.tvCommission)
    val labelTotalAmount: TextView = find(R.id.labelTotalAmount)
    val tvTotalAmount: TextView = find(R.id.tvTotalAmount)
    val btnPay: Button = find(R.id.btnPay)
    val loading: ProgressBar = find(R.id.loading)

    override fun getRoot(): View = rootView

    /**
     * The type argument comes from each property's declared type, and a missing id throws
     * NullPointerException.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)!!

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPayBinding = FragmentPayBinding(view)
    }
}
