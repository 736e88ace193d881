/*
 * Builds a horizontal row that inflates the cashback and installment widgets into itself, then
 * adds an icon container inside the installment widget. setInstallment rebuilds that container
 * from a list of drawable resource ids, one square image for each id.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.widget.Installment
import uz.gallenex.uikit.view.widget.cashback.Cashback

/** The views of cashback_item_view: the cashback block and the installment block. */
class CashbackItemViewBinding private constructor(private val rootView: View) : ViewBinding {
    val cashbackWidget: Cashback = ViewCompat.requireViewById(rootView, R.id.cashbackWidget)
    val installmentWidget: Installment = ViewCompat.requireViewById(rootView, R.id.installmentWidget)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: LinearLayout): CashbackItemViewBinding {
            // The parent is also the root, so the views are looked up among the parent's own
            // children.
            inflater.inflate(R.layout.cashback_item_view, parent)
            return CashbackItemViewBinding(parent)
        }
    }
}

/** The home's cashback and installment row (CashbackAdapter's view): the two blocks side by side. */
class CashbackItemView(context: Context) : LinearLayout(context) {

    val binding: CashbackItemViewBinding

    /** The installment's merchants' icons, under the installment block's title. */
    private val merchantIcons = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        binding = CashbackItemViewBinding.inflate(LayoutInflater.from(context), this)
        // Added after inflating, so the icon container becomes the installment widget's last
        // child.
        binding.installmentWidget.addView(merchantIcons)
    }

    fun setInstallment(merchantIcons: List<Int>) {
        // Each icon is added as a square, with its width and height both set to this pixel size.
        val size = resources.getDimensionPixelSize(R.dimen.ui_24dp)
        // Clears the earlier icons first, so a repeated call replaces the set instead of adding to
        // it; an empty list leaves no icons.
        this.merchantIcons.removeAllViews()
        merchantIcons.forEach { icon ->
            this.merchantIcons.addView(ImageView(context).apply { setImageResource(icon) }, size, size)
        }
    }
}
