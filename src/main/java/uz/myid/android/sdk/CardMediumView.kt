/*
 * Draws a fixed-size medium card tile that shows one ListItem2 in one of three modes: a real card,
 * an add-order prompt or a loading skeleton. The layout is inflated and bound once in init. After
 * that, setModel switches the containers on or off and fills the one that matches the model, so a
 * recycled view can be bound again. For cards it sets the background, balance, badge, number and
 * payment icon, plus an optional overlay with its own icon. Most of these are hidden or cleared
 * when their data is absent.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.view.isVisible
import uz.gallenex.uikit.view.balance.setState
import uz.gallenex.uikit.view.informer.informerbadge.BadgeType
import uz.anormobile.retail.R

class CardMediumView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null) {
    /**
     * Maps each overlay kind to the icon it uses; DEFAULT has none.
     */
    enum class CardOverlayType(val overlayIconResId: Int?) {
        DEFAULT(null),
        BLOCKED(R.drawable.icon_lock),
        FROZEN(R.drawable.icon_freeze),
        INACTIVE(R.drawable.icon_fail),
    }

    val binding: CardMediumBinding

    /**
     * The binding is made from the views just inflated into this view, so the inflate call has to
     * come first; clickable and focusable let the whole card take touches and focus.
     */
    init {
        isClickable = true
        isFocusable = true
        LayoutInflater.from(context).inflate(R.layout.ui_card_medium, this)
        binding = CardMediumBinding.bind(this)
    }

    /**
     * Gives the button the theme's borderless selectable background; if the theme has no such
     * attribute, resource 0 removes the background instead.
     */
    private fun setRipple(button: ImageButton) {
        val outValue = TypedValue()
        button.setBackgroundResource(
            if (
                button.context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackgroundBorderless,
                    outValue,
                    true,
                )
            ) {
                outValue.resourceId
            } else {
                0
            },
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The card always takes its fixed size, whatever the parent offers
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.ui_180dp),
                View.MeasureSpec.EXACTLY,
            ),
            View.MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.ui_112dp),
                View.MeasureSpec.EXACTLY,
            ),
        )
    }

    /**
     * The three visibility lines run before the branch so only the container for the model's kind
     * shows, and each branch sets or resets what it uses, which matters when the view is reused
     * for another item.
     */
    fun setModel(model: ListItem2) {
        with(binding) {
            // Starts hidden so an overlay from an earlier card does not stay on an add-order or
            // skeleton item.
            cardMediumOverlayContainer.isVisible = false
            cardMediumContentContainer.isVisible = model is ListItem2.CardListItem
            cardMediumAddOrderContainer.isVisible = model is ListItem2.AddOrderItem
            cardMediumSkeletonShimmer.isVisible = model is ListItem2.SkeletonItem
            when (model) {
                is ListItem2.AddOrderItem -> {
                    root.setBackgroundResource(R.drawable.card_medium_add_order_background)
                    cardMediumAddOrderText.setText(model.textResId)
                }

                is ListItem2.CardListItem -> {
                    // The plain background is resolved first and used whenever no gradient can be
                    // built.
                    val fallbackColor = ColorAttrResolver.resolveDrawable(model.backgroundResId, context)
                    // A gradient is built only for CardItem2 models with at least two colour
                    // strings that all parse. An empty list, a single colour, or any string that
                    // parseColor rejects (caught by runCatching) falls back. For example,
                    // ["#FF0000", "#0000FF"] gives a left-to-right red-to-blue fill with 12dp
                    // corners, wrapped in a ripple of the theme highlight colour.
                    val rippleDrawable =
                        (model as? ListItem2.CardListItem.CardItem2)
                            ?.cardGradients
                            ?.takeIf { it.size >= 2 }
                            ?.let { gradients ->
                                runCatching { gradients.map { Color.parseColor(it) }.toIntArray() }
                                    .getOrNull()
                                    ?.let { colors ->
                                        val cornerRadius = resources.getDimensionPixelSize(R.dimen.ui_12dp).toFloat()
                                        val rippleColor =
                                            ColorAttrResolver.resolveColor(
                                                android.R.attr.colorControlHighlight,
                                                context,
                                            )
                                        // With a null mask, the ripple is bounded by the gradient
                                        // content layer.
                                        RippleDrawable(
                                            ColorStateList.valueOf(rippleColor),
                                            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                                                this.cornerRadius = cornerRadius
                                            },
                                            null,
                                        )
                                    }
                            }

                    root.background = rippleDrawable ?: fallbackColor
                    cardMediumCardName.text = model.cardName
                    val moneyCurrency = model.currency
                    val moneyAmount = model.balance
                    cardMediumBalance.run {
                        // The balance shows only when both currency and amount are present;
                        // otherwise the view is just hidden.
                        if (moneyCurrency != null && moneyAmount != null) {
                            isVisible = true
                            setMoneyAmount(moneyCurrency, moneyAmount)
                            setState(model.balanceState)
                        } else {
                            isVisible = false
                        }
                    }
                    cardMediumInformerBadge.run {
                        // The badge appears only when productType is exactly "INSTALLMENT",
                        // compared case-sensitively.
                        isVisible = model.productType == "INSTALLMENT"
                        if (isVisible) {
                            setText(R.string.common_nasiya)
                            setBadgeType(BadgeType.NEUTRAL_STATUS)
                        }
                    }
                    // A missing card number is passed as an empty string, so the number view is
                    // still bound on every call.
                    cardMediumCardNumber.bindCardNumber(
                        cardNumber = model.cardNumber ?: "",
                        srcIconId = null,
                        iconColorId = R.color.text_white,
                        targetNumbersCount = 6,
                    )
                    cardMediumIconPaymentType.run {
                        isVisible = model.paymentIconResId != null
                        model.paymentIconResId?.let { setImageResource(it) }
                    }

                    // Background of the overlay: the secondary icon resource if set; otherwise 0
                    // (no background) when an overlay icon exists; null when neither exists, which
                    // hides the overlay. For example, secondary null with an overlay icon gives 0,
                    // so the overlay shows its icon without a background.
                    val overlayBackground = model.secondaryOverlayIconResId ?: model.overlayIconResId?.let { 0 }
                    if (overlayBackground == null) {
                        cardMediumOverlayContainer.isVisible = false
                    } else {
                        cardMediumOverlayContainer.setBackgroundResource(overlayBackground)
                        cardMediumOverlayContainer.isVisible = true
                        // Cleared when absent so text from an earlier model does not remain.
                        val overlayText = model.overlayTextResId
                        if (overlayText != null) {
                            cardMediumOverlayText.setText(overlayText)
                        } else {
                            cardMediumOverlayText.text = null
                        }
                        val overlayIcon = model.overlayIconResId
                        if (overlayIcon == null) {
                            cardMediumOverlayIconButton.isVisible = false
                        } else {
                            cardMediumOverlayIconButton.isVisible = true
                            cardMediumOverlayIconButton.setImageResource(overlayIcon)
                            // Without a click callback the icon is made non-clickable and its
                            // ripple background removed.
                            model.onOverLayIconClick?.let { onClick ->
                                cardMediumOverlayIconButton.isClickable = true
                                setRipple(cardMediumOverlayIconButton)
                                cardMediumOverlayIconButton.setOnClickListener { onClick() }
                            } ?: run {
                                cardMediumOverlayIconButton.isClickable = false
                                cardMediumOverlayIconButton.setBackgroundResource(0)
                            }
                        }
                    }
                }

                is ListItem2.SkeletonItem -> {
                    // Cleared so a gradient or add-order background from earlier does not show
                    // behind the skeleton.
                    root.setBackgroundResource(0)
                    val backgroundStyle = when {
                        model.isSemiTransparent -> BackgroundStyle.TRANSPARENT
                        else -> BackgroundStyle.DEFAULT
                    }
                    // Colours and alphas come from the resolved palette, while the last three
                    // arguments are fixed for this card.
                    val shimmerColors = ShimmerColorUtils.resolveColors(context, backgroundStyle)
                        .run {
                            ShimmerColors(
                                shimmerColor,
                                flashColor,
                                alphaStart,
                                alphaEnd,
                                0.3F,
                                0.9F,
                                1500L,
                            )
                        }
                    // The skeleton block is tinted with the same base colour the shimmer uses.
                    cardMediumSkeletonContent.backgroundTintList = ColorStateList.valueOf(shimmerColors.shimmerColor)

                    cardMediumSkeletonShimmer.run {
                        setShimmer(ShimmerColorUtils.createShimmer(shimmerColors))
                        // Guarded so a shimmer that is already showing is not shown again on each
                        // rebind.
                        if (!isShimmerVisible) {
                            showShimmer(true)
                        }
                    }
                }
            }
        }
    }
}
