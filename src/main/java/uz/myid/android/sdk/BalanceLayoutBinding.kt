package uz.myid.android.sdk

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.balance.BalanceTextView

/** The views of the balance layout (uikit Balance): the amount, its mask and its loading shimmer. */
class BalanceLayoutBinding private constructor(private val rootView: View) : ViewBinding {
    val tvBalance: BalanceTextView = ViewCompat.requireViewById(rootView, R.id.tvBalance)
    val mask: View = ViewCompat.requireViewById(rootView, R.id.mask)
    val shimmer: ShimmerFrameLayout = ViewCompat.requireViewById(rootView, R.id.shimmer)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): BalanceLayoutBinding = BalanceLayoutBinding(view)
    }
}
