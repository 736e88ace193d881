/*
 * Lays out a titled balance row with a show/hide button around a Balance view. The constructor
 * gives itself a full-width row of ui_56dp height, inflates the layout and reads one alignment
 * attribute. setState then updates the button icon and clickability and forwards the same state to
 * the inner Balance.
 */
package uz.gallenex.uikit.view.balance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import uz.anormobile.retail.R
import uz.myid.android.sdk.Alignment2
import uz.myid.android.sdk.BalanceBinding
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.Size2
import uz.myid.android.sdk.ViewState5

class BalanceBlock(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    companion object {

        /**
         * Static for Java callers; it always sets the amount with the fixed currency code UZS.
         */
        @JvmStatic
        fun setUzsAmount(block: BalanceBlock, amount: Double) {
            block.binding.balance.setMoneyAmount("UZS", amount)
        }

        private const val DEFAULT_VALUE: Int = 0
    }

    val binding: BalanceBinding

    init {
        val height = context.resources.getDimensionPixelSize(R.dimen.ui_56dp)
        val inflater = LayoutInflater.from(context)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            height
        )
        inflater.inflate(R.layout.balance_block, this)
        binding = BalanceBinding.bind(this)

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            ComponentStyleable.balanceBlockAttrs,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )
        // An ordinal outside Alignment2 falls back to CENTER.
        setAlign(Alignment2.entries.getOrElse(typedArray.getInt(0, Size2.S.ordinal)) { Alignment2.CENTER })
        typedArray.recycle()
    }

    fun setState(state: ViewState5) {
        val showImageResource: Int = when (state) {
            ViewState5.HIDDEN -> R.drawable.hide
            else -> R.drawable.ic_show
        }
        // The button ignores clicks while loading; HIDDEN shows the hide icon and the other states
        // show ic_show.
        binding.button.isClickable = state != ViewState5.LOADING
        binding.button.setStartIcon(showImageResource)
        binding.balance.setState(state)
    }

    /**
     * Only LEFT changes the layout: it clears every constraint on title and balance in a clone of
     * the current set and adds a ui_16dp left padding. Other values keep the inflated constraints.
     */
    private fun setAlign(align: Alignment2) {
        val start = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)
        if (align == Alignment2.LEFT) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.clear(binding.title.id)
            constraintSet.clear(binding.balance.id)
            constraintSet.applyTo(this)
            setPadding(start, paddingTop, paddingRight, paddingBottom)
        }
    }
}
