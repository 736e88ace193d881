package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.badge.CardNumberBadge
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.informer.informerbadge.InformerBadge

// Written for the main screen's card tile (CardMediumView): the pieces that no file holds, with
// only the members it calls.

/** Binding of ui_card_medium (CardMediumView): the views it looks up. */
class CardMediumBinding private constructor(private val rootView: View) : ViewBinding {
    val cardMediumContentContainer: View = rootView.findViewById<View>(R.id.cardMediumContentContainer)!!
    val cardMediumCardName: TextView = rootView.findViewById<TextView>(R.id.cardMediumCardName)!!
    val cardMediumBalance: BalanceTextView = rootView.findViewById<BalanceTextView>(R.id.cardMediumBalance)!!
    val cardMediumInformerBadge: InformerBadge = rootView.findViewById<InformerBadge>(R.id.cardMediumInformerBadge)!!
    val cardMediumCardNumber: CardNumberBadge = rootView.findViewById<CardNumberBadge>(R.id.cardMediumCardNumber)!!
    val cardMediumIconPaymentType: ImageView = rootView.findViewById<ImageView>(R.id.cardMediumIconPaymentType)!!
    val cardMediumAddOrderContainer: View = rootView.findViewById<View>(R.id.cardMediumAddOrderContainer)!!
    val cardMediumAddOrderText: TextView = rootView.findViewById<TextView>(R.id.cardMediumAddOrderText)!!
    val cardMediumSkeletonShimmer: ShimmerFrameLayout = rootView.findViewById<ShimmerFrameLayout>(R.id.cardMediumSkeletonShimmer)!!
    val cardMediumSkeletonContent: View = rootView.findViewById<View>(R.id.cardMediumSkeletonContent)!!
    val cardMediumOverlayContainer: View = rootView.findViewById<View>(R.id.cardMediumOverlayContainer)!!
    val cardMediumOverlayIconButton: ImageButton = rootView.findViewById<ImageButton>(R.id.cardMediumOverlayIconButton)!!
    val cardMediumOverlayText: TextView = rootView.findViewById<TextView>(R.id.cardMediumOverlayText)!!

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): CardMediumBinding = CardMediumBinding(view)
    }
}

/** A skeleton's shimmer: its base and highlight colours and alphas, drop-off, intensity and duration. */
data class ShimmerColors(
    val shimmerColor: Int,
    val flashColor: Int,
    val alphaStart: Float,
    val alphaEnd: Float,
    val dropoff: Float = 0.5f,
    val intensity: Float = 0f,
    val duration: Long = 1000L,
)

/** The skeleton's shimmer colours from the theme, and the shimmer made of them. */
object ShimmerColorUtils {
    /** The theme's skeleton colours; a skeleton over a transparent background is half as opaque (a choice). */
    fun resolveColors(context: Context, style: BackgroundStyle): ShimmerColors {
        val alpha = if (style == BackgroundStyle.TRANSPARENT) 0.5f else 1f
        return ShimmerColors(
            ColorAttrResolver.resolve(R.attr.colorSystemSkeleton, context),
            ColorAttrResolver.resolve(R.attr.colorSystemSkeletonWave, context),
            alpha,
            alpha,
        )
    }

    fun createShimmer(colors: ShimmerColors): Shimmer =
        Shimmer.ColorHighlightBuilder()
            .setBaseColor(colors.shimmerColor)
            .setHighlightColor(colors.flashColor)
            .setBaseAlpha(colors.alphaStart)
            .setHighlightAlpha(colors.alphaEnd)
            .setDropoff(colors.dropoff)
            .setIntensity(colors.intensity)
            .setDuration(colors.duration)
            .build()
}

/** The card's balance as the tile sets it (any number). */
fun BalanceTextView.setMoneyAmount(currency: String, amount: Number) = setBalance(currency, amount)

/** Shows the last [targetNumbersCount] characters of a card number, in [iconColorId]'s colour when given. */
fun CardNumberBadge.bindCardNumber(
    cardNumber: String,
    @DrawableRes srcIconId: Int?,
    @ColorRes iconColorId: Int?,
    targetNumbersCount: Int,
) {
    text = cardNumber.takeLast(targetNumbersCount)
    iconColorId?.let { setTextColor(colorFromRes(it, context)) }
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, srcIconId ?: 0, 0)
}
