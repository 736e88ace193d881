/*
 * A text badge that shows a masked card number as two middle dots and the last four characters,
 * optionally with a payment-system icon at the end. All styling happens inside setCardNumber, so
 * typography, color and icon are applied only when the text is long enough. For shorter text the
 * view keeps whatever it showed before.
 */
package uz.gallenex.uikit.view.badge

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.CardType
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.colorFromAttr
import uz.myid.android.sdk.colorFromRes
import uz.myid.android.sdk.setCompoundDrawablesWithIds

class CardNumberBadge(
        context: Context,
        attrs: AttributeSet?
) : AnorTextView(context, attrs) {

    /**
     * Shows the last four characters of [text]; shorter texts are ignored.
     */
    fun setCardNumber(text: String, cardType: CardType? = null, textColorRes: Int? = null) {
        if (text.length >= 4) {
            // For example, "8600123412345678" gives "5678", shown as "·· 5678".
            val lastDigits = text.substring(text.length - 4)
            // A null card type returns early from setIcon, leaving any previously set end drawable
            // in place.
            setIcon(cardType)
            setTextAppearance(TypographyStyle.BodyMedium)
            // The color comes from the caller's color resource when one is passed, otherwise from
            // the theme's badge text attribute.
            if (textColorRes != null) {
                setTextColor(colorFromRes(textColorRes, context))
            } else {
                setTextColor(colorFromAttr(R.attr.colorBadgeText, context))
            }
            setText("\u00b7\u00b7 $lastDigits")
        }
    }

    /**
     * Shows the payment system icon as an end drawable depending on [CardType]
     */
    private fun setIcon(cardType: CardType?) {
        // The elvis return leaves the method before any drawable or padding is touched.
        val drawableId = when (cardType?: return) {
            CardType.VISA                                        -> R.drawable.ic_payment_system_visa_grey
            // Both Mastercard variants share one icon.
            CardType.MASTER_CARD,
            CardType.MASTER_CARD_ALT                             -> R.drawable.ic_payment_system_mastercard_grey
            CardType.UZCARD                                      -> R.drawable.ic_payment_system_uzcard_grey
            CardType.HUMO                                        -> R.drawable.ic_payment_system_humo_grey
        }
        setEndDrawable(drawableId)
    }

    /**
     * Sets an end compound drawable.
     *
     * @param drawableId A Drawable resource.
     */
    private fun setEndDrawable(@DrawableRes drawableId: Int) {
        // This gives a 4dp gap between the text and the end icon.
        compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.ui_4dp)
        setCompoundDrawablesWithIds(
                end = drawableId
        )
    }
}
