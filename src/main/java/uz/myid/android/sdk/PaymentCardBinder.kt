/*
 * Binds a payment card row from PaymentCardBinding. One pair of methods sets the card background
 * tint and logo: a remote URL with an optional placeholder, or a local drawable with icon tint.
 * Another pair switches the row's second line between a card number badge and a plain subtitle.
 * Images load asynchronously through Coil's shared image loader.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import coil.Coil
import uz.gallenex.uikit.view.badge.CardNumberBadge

class PaymentCardBinder(
    val context: Context,
    paymentView: View,
    val binding: PaymentCardBinding,
) {
    /**
     * A null tintRes clears the background tint instead of leaving the previous one.
     */
    fun loadCardImage(url: String?, tintRes: Int?, placeholderRes: Int?) {
        val tintColor = tintRes?.let {
            ColorStateList.valueOf(
                ColorAttrResolver.resolve(it, context)
            )
        }
        binding.buttonCardBg.backgroundTintList = tintColor
        val logo = binding.imageCardLogo
        // The icon tint left by applyColors is removed, so a remote logo is drawn in its own
        // colours.
        logo.imageTintList = null
        val loader = Coil.imageLoader(logo.context)
        val target = ImageRequests.Builder(logo.context)
        target.data = url
        target.target(logo)
        // A placeholder is set only when given. Without one, nothing is shown while the image
        // loads.
        if (placeholderRes != null) {
            target.placeholder(placeholderRes)
        }
        loader.enqueue(target.build())
    }

    /**
     * Shows the badge and hides the subtitle, the opposite of setSubtitle, so only one of them is
     * visible at a time.
     */
    fun showCardNumber(cardNumber: String, explicitType: CardType?) {
        binding.paymentCardNumberBadge.visibility = View.VISIBLE
        binding.paymentSubtitle.visibility = View.GONE
        val badge = binding.paymentCardNumberBadge
        CardNumberBadge.bindCardNumber(badge, cardNumber, explicitType, null, 12)
    }

    /**
     * Unlike loadCardImage, both the background and the icon are always tinted with theme-resolved
     * colours.
     */
    fun applyColors(iconDrawableRes: Int, iconTintRes: Int, bgTintRes: Int) {
        val background = binding.buttonCardBg
        val bgTint = ColorStateList.valueOf(ColorAttrResolver.resolve(bgTintRes, background.context))
        background.backgroundTintList = bgTint
        val icon = binding.imageCardLogo
        val iconTint = ColorStateList.valueOf(ColorAttrResolver.resolve(iconTintRes, icon.context))
        icon.imageTintList = iconTint
        Coil.imageLoader(icon.context).enqueue(
            run {
                val target = ImageRequests.Builder(icon.context)
                target.data = iconDrawableRes
                target.target(icon)
                target.build()
            }
        )
    }

    fun setSubtitle(text: CharSequence?) {
        binding.paymentCardNumberBadge.visibility = View.GONE
        val subtitle = binding.paymentSubtitle
        // A null text hides the subtitle as well as the badge, which leaves the second line empty.
        subtitle.visibility = if (text != null) View.VISIBLE else View.GONE
        subtitle.text = text
    }
}
