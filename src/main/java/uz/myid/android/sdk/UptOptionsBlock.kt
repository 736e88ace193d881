/*
 * Captures every argument of the options composable so it can be run again later with a fresh
 * composer.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class UptOptionsBlock(
    private val uptOptionsEnabled: Boolean,
    private val isProductDeleted: Boolean,
    private val isBlocked: Boolean,
    private val resId: Int,
    private val onClick: () -> Unit,
    private val onCancelClicked: () -> Unit,
    private val onBlockClicked: () -> Unit,
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    /**
     * Stored values pass through unchanged; the changed argument is unused, the lowest bit of the
     * stored change flags is set before spreading, and the default flags go as the second word.
     */
    override fun invoke(composer: Composer, changed: Int) = UptOptions(
        uptOptionsEnabled = uptOptionsEnabled,
        isProductDeleted = isProductDeleted,
        isBlocked = isBlocked,
        resId = resId,
        onClick = onClick,
        onCancelClicked = onCancelClicked,
        onBlockClicked = onBlockClicked,
        modifier = modifier,
        composer = composer,
        changed = SdkHelpers.spreadBits(changedFlags or 1),
        changed1 = defaultFlags
    )
}
