/*
 * Shows the microloan review-stage bottom sheet, dark or light according to the flag, with one
 * primary button labelled by the to-home string.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import uz.anormobile.retail.R

/**
 * Dismissing the sheet does nothing, and only the primary button sends ReviewStageBottomSheetClick
 * to onIntent.
 */
@Composable
fun ReviewStageScreen(isInnerDark: Boolean, onIntent: (MicroloanCommands) -> Unit) {
    BottomSheet(
        config = BottomSheetConfig.create(
            isDark = isInnerDark,
            BottomSheetIcon(3),
            false,
            button1Config = Button1Config.create(
                R.string.microloan_send_application_review_stage_to_home,
                ButtonStyle.Primary
            ),
            isDismissible = true,
        ),
        onDismiss = { },
        onButton1Click = { onIntent(MicroloanCommands.ReviewStageBottomSheetClick) },
        body = ComposableHolder.reviewContent
    )
}
