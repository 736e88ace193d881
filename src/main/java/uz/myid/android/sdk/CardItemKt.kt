/*
 * Draws one card row in Compose, with the card image on the left and a text column beside it. The
 * column's top line shows a loading shimmer, a message, the balance or a description, and the card
 * name with the last four digits of the masked number sits beneath it. The whole row is the click
 * target, but taps are accepted only when the item reports it is clickable.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.mycards.ui.model.CardItem

@Composable
fun CardItemView(
    cardItem: CardItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val card = cardItem.card
    // Pairs the card's light and dark remote image URLs for the image request.
    val imagePair = ImagePair(
        light = IconValue.ofRemoteUrl(card.cardUrl),
        dark = IconValue.ofRemoteUrl(card.cardUrlDark)
    )

    // Disabled cards get an overlay on top of the card image
    val imageProps = ImageLoaderRequests.baseCardConfig(
        imagePair,
        CardGradient(card.colors),
        size = ComponentSize.ExtraSmall,
        overlay = if (!card.isEnable) ImageOverlay.Disabled else null
    )

    // The row is a fixed 80dp high. The clickable gets its own remembered interaction source so
    // its state persists across recompositions, and its enabled flag ties clicks to isClickable.
    Row(
        modifier = modifier
            .height(80.dp)
            .background(
                color = MoBankTheme.colors.background,
                shape = MoBankTheme.shapes.medium
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true, color = MoBankTheme.colors.rippleColor),
                enabled = cardItem.isClickable,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CardImage(imageProps, modifier = Modifier)

        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp)
        ) {
            // Loading takes priority: while the balance loads, a shimmer sized for the card type
            // replaces every other top line.
            if (cardItem.balanceLoading) {
                ShimmerCard(card.cardType)
            } else {
                // Branch order matters: a non-null message wins even for a disabled card, and only
                // an enabled card without a message shows its amount. Any other card shows its
                // description.
                when {
                    cardItem.message != null -> {
                        StyledText(
                            text = cardItem.message,
                            modifier = Modifier,
                            style = MoBankTypography.header2Glory,
                            color = MoBankTheme.colors.textPrimary
                        )
                    }

                    card.isEnable -> {
                        // The amount is passed raw, together with the currency's name and the
                        // default theme color, at medium size.
                        AmountContent(
                            data = ComponentSpec(
                                value = ResultValue.MoneyValue(
                                    amount = card.amount.raw,
                                    currency = card.amount.currency.name,
                                    color = DefaultThemeColor,
                                ),
                                size = SizeSpec.Medium
                            ),
                        )
                    }

                    else -> {
                        StyledText(
                            text = card.description(),
                            modifier = Modifier,
                            style = MoBankTypography.header2Glory,
                            color = MoBankTheme.colors.textPrimary
                        )
                    }
                }
            }

            // This line is shown even while loading. For example, the name "Salary" with a
            // maskedPan ending in 1234 gives "Salary ·· 1234".
            StyledText(
                text = card.name + " \u00b7\u00b7 " + card.maskedPan.takeLast(4),
                modifier = Modifier,
                style = MoBankTypography.body5RegularDefault,
                color = MoBankTheme.colors.layerSecondary
            )
        }
    }
}
