/*
 * Draws one payment-list row by choosing a composable from the kind of TableCell held by the
 * model.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PaymentStateContent(
    model: IdentifiedPaymentType,
    modifier: Modifier = Modifier,
) {
    when (val type = model.type) {
        is TableCell.BalanceCell -> LogoTitleComposables.LogoTitleRow(type, modifier)
        TableCell.SkeletonCell ->  SkeletonComposables.Skeleton(modifier)
        is TableCell.TextCell -> {
            // Among text cells, only IconItem has a renderer here, so other text cells emit no UI.
            when (type) {
                is IconItem -> ComposeItemRenderers.renderItemWithIcon(type, modifier)
            }
        }
        is TableCell.DoubleColumnCell -> ContentScreen(type, modifier)
        // Text skeleton cells draw nothing at all.
        TableCell.TextSkeletonCell -> Unit
    }
}
