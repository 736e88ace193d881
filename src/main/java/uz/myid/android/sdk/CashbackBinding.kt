/*
 * Binds the views of a merged cashback layout. inflate adds the layout's children straight into
 * the given parent, and the binding then finds each view under that parent, which also serves as
 * its root.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.balance.Balance

/** The views of the cashback layout (uikit Cashback): title, message, shimmer, balance and error icon. */
class CashbackBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws at once when the parent holds no view with the id, so a wrong parent
     * fails while the binding is built.
     */
    val title: TextView = ViewCompat.requireViewById(rootView, R.id.title)
    val text: TextView = ViewCompat.requireViewById(rootView, R.id.text)
    val shimmer: ShimmerFrameLayout = ViewCompat.requireViewById(rootView, R.id.shimmer)
    val balance: Balance = ViewCompat.requireViewById(rootView, R.id.balance)
    val errorIcon: ImageView = ViewCompat.requireViewById(rootView, R.id.errorIcon)

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout's merged views into [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CashbackBinding {
            // With a parent and no attach flag, inflate attaches the children to the parent, as a
            // merged layout needs.
            inflater.inflate(R.layout.cashback, parent)
            return CashbackBinding(parent)
        }
    }
}
