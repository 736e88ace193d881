/*
 * Shows a balance amount that can switch between a visible text, a loading shimmer and a hidden
 * grid mask. The constructor inflates the layout, reads the size and white-mode attributes and
 * sizes the mask and shimmer to match. After that, setState picks which of the three children is
 * shown, and amount calls go straight to the inner BalanceTextView. The text, mask and shimmer
 * share one slot, so setState keeps exactly one of them visible.
 */
package uz.gallenex.uikit.view.balance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import uz.anormobile.retail.R
import uz.myid.android.sdk.BalanceLayoutBinding
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.Size2
import uz.myid.android.sdk.ViewState5
import uz.myid.android.sdk.createShimmer

class Balance(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {

    private val binding: BalanceLayoutBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.balance, this)
        binding = BalanceLayoutBinding.bind(this)
        binding.shimmer.setShimmer(createShimmer(context))

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            ComponentStyleable.balanceAttrs,
            0,
            0
        )
        // Attribute 1 is the size, attribute 0 the white color mode flag
        val size = Size2.entries.getOrElse(typedArray.getInt(1, Size2.S.ordinal)) { Size2.S }
        // getOrElse above turns an out-of-range stored ordinal into S; each size then picks a text
        // size and a width and height dimension pair.
        when (size) {
            Size2.S -> setSize(BalanceTextView.Size.Small, R.dimen.balance_width_s, R.dimen.balance_height_s)
            Size2.L -> setSize(BalanceTextView.Size.Large, R.dimen.balance_width_l, R.dimen.balance_height_l)
            Size2.XL -> setSize(BalanceTextView.Size.XL, R.dimen.balance_width_xl, R.dimen.balance_height_xl)
            Size2.XXL -> setSize(BalanceTextView.Size.XXL, R.dimen.balance_width_xxl, R.dimen.balance_height_xxl)
        }
        setColorMode(typedArray.getBoolean(0, false))
        // The typed array is recycled only after both attributes have been read.
        typedArray.recycle()
    }

    private fun setColorMode(isWhite: Boolean) {
        val colorMode = if (isWhite) BalanceTextView.ColorMode.WHITE else BalanceTextView.ColorMode.DEFAULT
        binding.tvBalance.setColorMode(colorMode)
    }

    /**
     * width and height are dimension resource ids, not pixels; they are resolved here and applied
     * to both the mask and the shimmer so the placeholder covers the same area, e.g. S uses
     * balance_width_s by balance_height_s.
     */
    fun setSize(size: BalanceTextView.Size, width: Int, height: Int) {
        binding.tvBalance.setSize(size)
        val balanceWidth = resources.getDimensionPixelSize(width)
        val balanceHeight = resources.getDimensionPixelSize(height)
        binding.mask.updateLayoutParams {
            this.width = balanceWidth
            this.height = balanceHeight
        }

        binding.shimmer.updateLayoutParams {
            this.width = balanceWidth
            this.height = balanceHeight
        }
    }

    /**
     * The shimmer animation runs only in LOADING; the other two states stop it as they hide it.
     */
    fun setState(balanceState: ViewState5) {
        when (balanceState) {
            ViewState5.DEFAULT -> {
                binding.tvBalance.visibility = VISIBLE
                binding.shimmer.visibility = GONE
                binding.shimmer.stopShimmer()
                binding.mask.visibility = GONE
            }

            ViewState5.HIDDEN -> {
                binding.mask.visibility = VISIBLE
                binding.tvBalance.visibility = GONE
                binding.shimmer.visibility = GONE
                binding.shimmer.stopShimmer()
            }

            ViewState5.LOADING -> {
                binding.shimmer.visibility = VISIBLE
                binding.shimmer.startShimmer()
                binding.tvBalance.visibility = GONE
                binding.mask.visibility = GONE
            }
        }
    }

    fun setMoneyAmount(currency: String, moneyAmount: Number) {
        binding.tvBalance.setMoneyAmount(currency, moneyAmount)
    }

    fun setMoneyAmountType(moneyAmountType: BalanceTextView.MoneyAmountType) {
        binding.tvBalance.setMoneyAmountType(moneyAmountType)
    }
}
