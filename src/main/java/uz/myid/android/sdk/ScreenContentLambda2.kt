/*
 * A composable lambda that renders ActionButtons with the stored variant, modifier and onAction,
 * ignoring the changed value it is called with. changedFlags gets bit 0 set before
 * SdkHelpers.spreadBits converts it.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ScreenContentLambda2(
    val changedFlags: Int,
    val variant: Int,
    val modifier: Modifier,
    val onAction: () -> Unit,
) : Lambda(
    arity = 2
), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        ReceivingChequeComposables.ActionButtons(
            SdkHelpers.spreadBits(changedFlags.or(1)),
            variant,
            composer,
            modifier,
            onAction
        )
    }
}
