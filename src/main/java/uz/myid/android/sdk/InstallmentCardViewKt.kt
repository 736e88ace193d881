/*
 * Draws the installment card block from a settings state, choosing a placeholder, a shimmer or a
 * two-sided flipping card from the card request status. The flip is not toggled locally: taps send
 * FlipCard through the intent callback, and the rotation animates toward whatever model.isFlipped
 * then says. The front face shows balance tabs and, when the next payment is overdue, a locked
 * overlay. The back face lets the user copy the id, PAN and expiry date with a toast confirmation,
 * or share the card.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.AnnotatedString
import uz.gallenex.feature.installment.main.data.model.CardModel
import uz.gallenex.feature.installment.main.data.model.NextPaymentModel

/**
 * Branches only on installmentCardRequestStatus; any status not listed draws nothing.
 */
@Composable
internal fun drawCardState(
    state: State<CardSettingsState>,
    intent: (CardSettingsAction) -> Unit,
) {
    // cardWidth is reused as a height here, so this placeholder takes the same 204.dp vertical
    // space as the card.
    val contentModifier = Modifier.height(cardWidth.dp)
    when (val status = state.value.installmentCardRequestStatus) {
        is Resource.LoadingResource -> {
            // While loading, the shared section content is shown with FailState.DEFAULT, and its
            // retry sends InstallmentCardRefreshClick.
            ModelSection.ModelSectionContent(
                state = FailState.DEFAULT,
                modifier = contentModifier,
                onRetry = { intent(CardSettingsAction.InstallmentCardRefreshClick) },
            )
        }

        Resource.EmptyResource -> {
            ShimmerBox(
                modifier = Modifier
                    .clip(AppTheme.shapes.medium)
                    .fillMaxWidth()
                    .height(cardWidth.dp),
            )
        }

        is Resource.SuccessResource -> {
            // True only when the next-payment request succeeded with status OVERDUE; loading,
            // failed or null data all yield false.
            val isOverdue =
                (state.value.nextPaymentRequestStatus as? Resource.SuccessResource)?.data?.status == NextPaymentModel.Status.OVERDUE
            // A success without data leaves the composable early and draws nothing.
            val card = status.data ?: return
            drawFlippingCard(card,isOverdue, intent)
        }

        else -> Unit
    }
}

/**
 * Public top-level value read as dp and used as the height of the card, its footer and its
 * placeholders.
 */
val cardWidth = 204f

@Composable
private fun drawFlippingCard(
    model: CardModel,
    isOverdue :Boolean = false,
    onIntent: (CardSettingsAction) -> Unit,
) {
    // Animates over 600 ms toward 180 when flipped or 0 otherwise; every intermediate value drives
    // the face switch at 90.
    val rotation by animateFloatAsState(
        targetValue = if (model.isFlipped) 180f else 0f,
        animationSpec = tween(durationMillis = 600, easing = AccentColor),
        label = "cardRotation",
    )

    // Camera distance for the 3D flip, scaled with the screen density
    val offsetYPx = LocalDensity.current.density * 30f

    // The outer box carries the rotation for both faces, and zIndex 1f draws it above its
    // siblings.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(1f)
            .graphicsLayer {
                this.rotationY = rotation
                // For example, a density of 2.75 gives a distance of 82.5.
                this.cameraDistance = offsetYPx
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Front side is visible during the first half of the flip
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // At exactly 90 the card is edge-on, so swapping faces there hides the change;
                    // 90 itself still counts as front.
                    alpha =
                        if (rotation <= 90f) 1f else 0f
                },
            contentAlignment = Alignment.TopStart
        ) {

            // Tabs are reset to index 0 on each recomposition and disabled once past 90 or when
            // overdue. A null frontCard returns from drawFlippingCard entirely, because Box is
            // inline, so the back face is skipped too.
            BalanceTabsWithModel(
                model = model.frontCard?.copy(
                    selectedLimitIndex = 0,
                    enabled = rotation <= 90f && !isOverdue
                ) ?: return,
                onCardFlip = {
                    onIntent(CardSettingsAction.FlipCard)
                },
                onPeriodChange = {
                    onIntent(CardSettingsAction.PeriodSelected(it))
                }
            )

            // Drawn after the tabs in the same Box, so the footer stacks on top of the front face.
            if (isOverdue) {
                drawCardFooter(onIntent)
            }
        }

        // Back side is pre-rotated so it reads correctly once the card is flipped
        Box(
            modifier = Modifier
                .graphicsLayer {
                    this.rotationY = 180f
                    // This test complements the front's check (rotation <= 90), so exactly one
                    // face is opaque at any angle.
                    this.alpha = if (rotation > 90f) 1f else 0f
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The back face gets the raw rotation so that it can derive its own flipped flag.
            drawCardDetails(model, rotation, onIntent)
        }
    }
}

@Composable
private fun drawCardDetails(
    model: CardModel,
    rotation: Float,
    onIntent: (CardSettingsAction) -> Unit,
) {
    val clipboardManager = LocalClipboardManager.current
    val snackbar = LocalToastManager.current
    // A missing back card draws nothing on this face.
    val cardUiState = model.backCard ?: return
    // Comes from the animated angle, not from model.isFlipped, so it turns true only once the
    // animation passes 90.
    val isFlipped = rotation > 90f

    // The copy handlers put the tapped text on the clipboard, then show a success toast. Share and
    // flip are forwarded as intents.
    CardDetailsScreens.CardActions(
        cardModel = BackCardModel(
            id = cardUiState.id,
            size = cardUiState.size,
            background = cardUiState.background,
            pan = cardUiState.pan,
            expireDate = cardUiState.expireDate,
            installmentID = cardUiState.installmentId,
            isFlipped = isFlipped
        ),
        onIdClick = { id ->
            clipboardManager.setText(AnnotatedString(id))
            snackbar.showMessage(
                message = uz.anormobile.retail.R.string.installment_main_id_installment,
                icon = IconValue(uz.anormobile.retail.R.drawable.icon_copy),
                type = ToastType.Success,
            )

        },
        onPanClick = { pan ->
            clipboardManager.setText(AnnotatedString(pan))
            snackbar.showMessage(
                message = uz.anormobile.retail.R.string.installment_main_pan_copied,
                icon = IconValue(uz.anormobile.retail.R.drawable.icon_copy),
                type = ToastType.Success,
            )
        },
        onExpDateClick = { expDate ->
            clipboardManager.setText(AnnotatedString(expDate))
            snackbar.showMessage(
                message = uz.anormobile.retail.R.string.installment_main_exp_date_copied,
                icon = IconValue(uz.anormobile.retail.R.drawable.icon_copy),
                type = ToastType.Success,
            )
        },
        onShareClick = {
            onIntent(CardSettingsAction.ShareCardInfo)
        },
        onFlipClick = {
            onIntent(CardSettingsAction.FlipCard)
        }
    )
}

@Composable
private fun drawCardFooter(
    onIntent: (CardSettingsAction) -> Unit,
) {
    // A full-card-height overlay whose content is aligned to the top and right, inside 16.dp of
    // padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardWidth.dp)
            .clip(AppTheme.shapes.medium)
            .background(
                color = Color(0x99434347),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        Icon(IconValue(uz.anormobile.retail.R.drawable.ic_lock_32))
        // Clipping before clickable keeps the press indication inside the 32.dp circle. A tap
        // sends the same FlipCard intent as the front's flip.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp)
                .clickable(onClick = { onIntent(CardSettingsAction.FlipCard) })
                .background(
                    AppTheme.colors.primary
                        .copy(alpha = 0.2f),
                )
                .padding(4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // 24.dp fills the button exactly: 32 minus 4 padding on each side.
            Icon(
                IconValue(uz.anormobile.retail.R.drawable.ic_turn),
                modifier = Modifier.size(24.dp),
                tint = AppTheme.iconColors.primary,
            )
        }


    }
}
