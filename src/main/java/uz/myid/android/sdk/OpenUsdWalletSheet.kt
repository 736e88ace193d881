/*
 * Shows a bottom sheet saying the user has no USD wallet, and offers two actions: open one, or
 * receive on a sum card instead. The public sheet passes the model's requesting flag down to the
 * private content, where it puts the open button into its loading state. The second button calls
 * the same onDismiss that runs when the sheet itself is dismissed, so choosing the sum card just
 * closes the sheet.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.astrasend.receiving.confirmation.model.OpenUSDWalletBottomSheetModel

@Composable
internal fun OpenUsdWalletBottomSheet(
    model: OpenUSDWalletBottomSheetModel,
    onDismiss: () -> Unit,
    openUSDWallet: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to the content column, not to BottomSheet.
    BottomSheet(
        model = model,
        onDismissRequest = onDismiss,
        content = {
            NoUsdWalletContent(
                onOpenUsdWallet = openUSDWallet,
                onDismiss = onDismiss,
                isRequesting = model.isRequesting,
                modifier = modifier,
            )
        },
    )
}

@Composable
private fun NoUsdWalletContent(
    isRequesting: Boolean,
    onOpenUsdWallet: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer column pads everything by 16dp. The inner column then centers the icon, title and
    // description 8dp apart, with its own 16dp horizontal and 12dp vertical padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(
                    id = uz.anormobile.retail.R.drawable.info
                ),
                modifier = Modifier.size(64.dp),
                tint = appColors.iconTint,
            )
            StyledText(
                uz.anormobile.retail.R.string.astrasend_no_usd_wallet_title,
                style = appTypography.title,
                color = appColors.textPrimary,
                textAlign = TextAlign.Center,
            )
            StyledText(
                uz.anormobile.retail.R.string.astrasend_no_usd_wallet_desc,
                style = appTypography.body,
                color = appColors.textPrimary,
                textAlign = TextAlign.Center,
            )
        }
        // A 24dp gap separates the text block from the buttons.
        Spacer(modifier = Modifier.height(24.dp))
        // isLoading follows isRequesting, so the button shows loading while the wallet request
        // runs. onOpenUsdWallet stays attached during that time.
        ModelActionButton(
            model = BaseUiModel.ComponentFactory.create(
                text = uz.anormobile.retail.R.string.astrasend_open_usd_wallet,
                sizeToken = SizeToken.LargeSize,
                isLoading = isRequesting,
            ),
            onClick = onOpenUsdWallet,
            modifier = Modifier.fillMaxWidth(),
        )
        // This button has no loading flag and only calls onDismiss. Its 12dp top padding spaces it
        // from the full-width open button above.
        ModelActionButton(
            model = BaseUiModel.ComponentFactory.create(
                text = uz.anormobile.retail.R.string.astrasend_receive_on_sum_card,
                sizeToken = SizeToken.LargeSize,
            ),
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
        )
    }
}
