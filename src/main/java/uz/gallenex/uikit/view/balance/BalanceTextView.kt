/*
 * Shows a money amount as text. setBalance, setColorMode and setBalanceType each store their value
 * and call render, which rebuilds the text and colour from all stored state. Until an amount is
 * set, nothing is rendered. setSize changes only the text size and does not render.
 */
package uz.gallenex.uikit.view.balance

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.gallenex.uikit.view.textview.AnorTextView

/**
 * The UI kit's money amount: "1 234 567.89 UZS", grouped by spaces with two decimals, sized by
 * [Size] and coloured by [BalanceType] (income green with "+", outcome red with "-").
 */
class BalanceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AnorTextView(context, attrs) {

    enum class Size(val textSp: Float) { Small(16f), Large(24f), XL(32f), XXL(40f) }

    enum class ColorMode { DEFAULT, WHITE }

    /** The amount's kind (Balance.setMoneyAmountType, HomeListItem.BalanceItem); no file names a value. */
    enum class MoneyAmountType

    enum class BalanceType {
        Default, Income, Outcome;

        /**
         * Layout values map by declaration order: 0 Default, 1 Income, 2 Outcome. Reordering the
         * entries changes what existing layouts mean.
         */
        companion object {
            /** The layout attribute's value; an unknown value, such as a missing attribute's -1, is [Default]. */
            fun fromValue(value: Int): BalanceType = entries.getOrElse(value) { Default }
        }
    }

    private var balanceType = BalanceType.Default
    private var colorMode = ColorMode.DEFAULT
    private var currency: String? = null
    private var amount: Number? = null
    /**
     * Captured at construction from the attribute-set text colour, so a Default type without WHITE
     * goes back to it.
     */
    private val defaultTextColor = currentTextColor

    fun setSize(size: Size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size.textSp)
    }

    fun setColorMode(colorMode: ColorMode) {
        this.colorMode = colorMode
        render()
    }

    fun setBalanceType(balanceType: BalanceType) {
        this.balanceType = balanceType
        render()
    }

    fun setBalance(currency: String, amount: Number) {
        this.currency = currency
        this.amount = amount
        render()
    }

    private fun render() {
        // A type or colour mode set before any setBalance is kept and applied on the first
        // setBalance.
        val value = amount ?: return
        val sign = when (balanceType) {
            BalanceType.Income -> "+"
            BalanceType.Outcome -> "-"
            BalanceType.Default -> ""
        }
        // The sign comes from the type, not from the amount, because format takes the absolute
        // value. Outcome with -1500 gives "-1 500.00 UZS", and Default with -1500 gives "1 500.00
        // UZS". With an empty currency, trim drops the trailing space.
        text = "$sign${format(value)} ${currency.orEmpty()}".trim()
        setTextColor(
            when {
                // WHITE mode overrides the income and outcome colours.
                colorMode == ColorMode.WHITE -> Color.WHITE
                balanceType == BalanceType.Income -> INCOME_COLOR
                balanceType == BalanceType.Outcome -> OUTCOME_COLOR
                else -> defaultTextColor
            },
        )
    }

    private fun format(value: Number): String {
        // Building from toString keeps the decimal text of a Double, so 0.1 stays 0.1. HALF_UP
        // rounds 2.345 to 2.35. For example, 1234567.891 becomes 1234567.89, formats as
        // "1,234,567.89", and then reads "1 234 567.89".
        val decimal = BigDecimal(value.toString()).abs().setScale(2, RoundingMode.HALF_UP)
        return DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(decimal).replace(',', ' ')
    }

    private companion object {
        const val INCOME_COLOR = 0xFF2E7D32.toInt()
        const val OUTCOME_COLOR = 0xFFC62828.toInt()
    }
}
