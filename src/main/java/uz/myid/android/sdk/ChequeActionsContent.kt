/*
 * Wraps a call to ChequeContent as a function of a Composer and an Int. It captures the model, the
 * four click callbacks and the modifier, and replays them with whatever composer each invoke
 * supplies. The Int argument p2 is ignored.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import uz.gallenex.feature.asia.pay.history.impl.ui.model.ChequeModel

class ChequeActionsContent(
    val model: ChequeModel,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onTertiaryClick: () -> Unit,
    val onCloseClick: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The stored changed flags are ORed with 1 and passed through
        // ComposerRestartHelper.spreadBits. The default flags go through unchanged.
        ChequeContent(
            model,
            onPrimaryClick,
            onSecondaryClick, onTertiaryClick, onCloseClick, modifier,
            p1, ComposerRestartHelper.spreadBits(changedFlags or 1), defaultFlags
        )
    }
}
