/*
 * Binds the card information screen's views. The constructor finds each view by id. getBinding
 * builds a new binding from the fragment's view on each call, and requireView needs that view to
 * exist.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of fragment_card_info, the card information screen (CardInfoFragment). */
class FragmentCardInfoBinding(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException for a missing id, so construction fails
     * instead of leaving a null view.
     */
    val icBack: View = ViewCompat.requireViewById(rootView, R.id.ic_back)
    val tvName: TextView = ViewCompat.requireViewById(rootView, R.id.tv_name)
    val containerCardNumber: View = ViewCompat.requireViewById(rootView, R.id.container_card_number)
    val tvCardNumber: TextView = ViewCompat.requireViewById(rootView, R.id.tv_card_number)
    val icCopyCardNumber: View = ViewCompat.requireViewById(rootView, R.id.ic_copy_card_number)
    val tvExpiryDate: TextView = ViewCompat.requireViewById(rootView, R.id.tv_expiry_date)
    val tvCvv: TextView = ViewCompat.requireViewById(rootView, R.id.tv_cvv)
    val viewLoader: ProgressBar = ViewCompat.requireViewById(rootView, R.id.view_loader)

    /** The screen's root, where the copy's message shows. */
    val rootLayout: View get() = rootView

    /**
     * rootLayout and getRoot return the same view.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = FragmentCardInfoBinding(view)
    }
}

/** The screen's views, for its copy handler (OnClickDispatcher). */
fun CardInfoFragment.getBinding() = FragmentCardInfoBinding.bind(requireView())
