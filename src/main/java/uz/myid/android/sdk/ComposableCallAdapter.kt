/*
 * Composable lambda that draws ActionButtonContent from the modifier, item, click handler, icon
 * and enabled flag captured at construction.
 */
package uz.myid.android.sdk

import androidx.compose.ui.d

class ComposableCallAdapter(
    private val _changed: Int,
    private val _default: Int,
    private val modifier: d,
    private val item: Any?,
    private val onClick: () -> Unit,
    private val icon: IconValue,
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        // The p1 argument is ignored; _changed goes into spreadBits with its lowest bit set.
        val changedFlags = SdkHelpers.spreadBits(_changed or 1)
        ActionButtonKt2.ActionButtonContent(changedFlags, _default, composer, modifier, item, onClick, icon, enabled)
    }
}
