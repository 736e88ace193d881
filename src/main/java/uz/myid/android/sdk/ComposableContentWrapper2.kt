/*
 * Deferred recomposition body that re-invokes PackageRow with its captured state, click handler
 * and modifier.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ComposableContentWrapper2(
    val state: PackageItem,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // The lowest bit is set on the captured flags before SdkHelpers.updateChangedFlags
        // processes them; the index argument is ignored.
        val updatedFlags = SdkHelpers.updateChangedFlags(changedFlags or 1)
        PackageRow(state, onClick, modifier, composer, updatedFlags, changedFlags2)
    }
}
