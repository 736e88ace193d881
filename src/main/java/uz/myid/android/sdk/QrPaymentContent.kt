/*
 * Builds the QR payment screen in Compose. While both bitmaps are present, the main column shows
 * the QR and barcode images with a countdown and captions; otherwise it shows a loading section.
 * Below that come an informer for installment cards and the withdrawal account button. The bitmaps
 * come from the state holder and are cached per QR key. QrCodeImages draws them inside a themed
 * card, and WithdrawAccountButton sends taps on its label and on its avatar to the same callback.
 * Colors, text styles and the card shape are read from AppUtils2 during composition.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.common.card.manager.models.anor.AnorInstallmentCard
import uz.anormobile.retail.R

@Composable
fun QrPaymentScreen(
    state: StateHolder<QrPaymentMainState>,
    modifier: Modifier = Modifier,
    onCardClicked: () -> Unit
) {

    // The bitmaps are read from the state again only when the QR key changes
    val qrCodeBitmap = remember(state.value.qrKey) { state.value.qrCodeBitmap }
    // The state must change qrKey whenever it supplies new bitmaps; otherwise the remembered
    // values, including a remembered null, stay on screen.
    val barCodeBitmap = remember(state.value.qrKey) { state.value.barCodeBitmap }

    androidx.compose.foundation.layout.Column(
        modifier = modifier.fillMaxSize().padding(start = 16.dp, top = 108.dp, end = 16.dp)
    ) {
        // Both images are required. If either is null the loading section replaces the whole
        // block, so QrCodeImages never receives a null from this call.
        if (qrCodeBitmap != null && barCodeBitmap != null) {
            // weight(1f) gives this column all the height left after the informer and the button.
            // This pins those two to the bottom, and the centered content floats in the middle of
            // the free space.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                StyledText(
                    resId = R.string.qr_payments_read_qr_code_text,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    cellStyle = AppUtils2.getSettingsHolder().titleStyle,
                    color = AppUtils2.getLifecycleOwner().textPrimary,
                    textAlign = TextAlign.Center
                )

                QrCodeImages(qrCodeBitmap, barCodeBitmap)

                Spacer(Modifier.height(12.dp))
                // Receives both the total and the remaining seconds from the same state read, so
                // they recompose together as the state ticks.
                QrCheckLabel(
                    state.value.totalSeconds,
                    state.value.remainingSeconds,
                    modifier = Modifier
                        .padding(horizontal = 40.dp)
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.height(8.dp))
                StyledText(
                    resId = R.string.qr_payments_label_qr_update,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    cellStyle = AppUtils2.getSettingsHolder().captionStyle,
                    color = AppUtils2.getLifecycleOwner().textSecondary
                )
                Spacer(Modifier.height(2.dp))

                // The remaining seconds are formatted into the string resource. A state value of
                // 15 is passed as the format argument and is re-read on every recomposition.
                StyledText(
                    stringResource(
                        R.string.qr_payments_remaining_seconds,
                        state.value.remainingSeconds
                    ),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    cellStyle = AppUtils2.getSettingsHolder().bodyStyle,
                    color = AppUtils2.getLifecycleOwner().textTertiary
                )
            }
        } else {
            // The loading section also takes weight(1f), which keeps the informer and the button
            // at the same bottom position as in the loaded layout.
            ModelSection(
                ModelSectionState.Loading(),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 128.dp),
            )
        }

        // The commission informer appears only when the selected card is an AnorInstallmentCard.
        // For any other card type, or while loading, it is absent.
        if (state.value.card is AnorInstallmentCard) {
            TitleBlock(
                title = R.string.qr_payments_commission_informer_text,
                modifier = Modifier.padding(bottom = 8.dp),
                style = ItemModel,
                noteStyle = PaymentFacadeErrorUiKtItem,
                typeUi = ToastStyle.InfoStyle,
            )
        }

        // The account button is shown in both branches, so the account can be changed even while
        // the codes are loading.
        WithdrawAccountButton(
            onClick = onCardClicked,
            account = state.value.account
        )
    }
}

/**
 * A button displayed below main content to allow the user to select
 * the account from which withdraws will originate.
 *
 * @param account The account shown under the label.
 * @param modifier A modifier to be applied to the button.
 * @param onClick A lambda function to be invoked when the button is clicked.
 */
@Composable
fun WithdrawAccountButton(
    account: AvatarListItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    androidx.compose.foundation.layout.Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label and the avatar below it are two separate tap targets that invoke the same
        // onClick.
        StyledText(
            resId = R.string.qr_payments_withdrawal_account,
            modifier = Modifier
                .align(Alignment.Start)
                .clickable(onClick = { onClick() }),
            cellStyle = AppUtils2.getSettingsHolder().bodyStyle,
            color = AppUtils2.getLifecycleOwner().textAccent,
            textAlign = TextAlign.Center
        )
        AvatarListItemWithModel(
            model = account,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 16.dp),
            onAvatarClick = onClick
        )
    }
}

/**
 * Displays the QR code and the barcode images stacked vertically inside a card
 * drawn with the theme's surface color and shape.
 *
 * An image that is null is skipped.
 *
 * @param qrCodeBitmap A nullable QR code bitmap.
 * @param barCodeBitmap A nullable barcode bitmap.
 * @param modifier A modifier to apply to the root card layout.
 */
@Composable
fun QrCodeImages(
    qrCodeBitmap: Bitmap?,
    barCodeBitmap: Bitmap?,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The 300dp minimum height covers the whole card including its
    // paddings. The 48dp horizontal padding is applied before the background, so the colored card
    // is 96dp narrower than the parent. The 24dp padding after it insets the images inside the
    // card.
    androidx.compose.foundation.layout.Column(
        modifier = modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 300.dp)
            .padding(horizontal = 48.dp)
            .background(
                color = AppUtils2.getLifecycleOwner().surface,
                shape = AppUtils2.getNavigator().cardShape
            )
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (qrCodeBitmap != null) {
            BitmapImage(
                imageBitmap = qrCodeBitmap.asImageBitmap(),
                modifier = Modifier.fillMaxWidth(),
                scale = ImageScale.ForQrCode
            )
        }

        // The height of 100dp is set before the 16dp top padding, so the barcode itself is drawn
        // in 84dp.
        if (barCodeBitmap != null) {
            BitmapImage(
                imageBitmap = barCodeBitmap.asImageBitmap(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(top = 16.dp),
                scale = ImageScale.ForBarCode
            )
        }
    }
}
