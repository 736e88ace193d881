/*
 * Stores every argument of one AgreementCheckbox call, so the call can be repeated later as a
 * (Composer, Int) function.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ComposableRestartAction(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. Instead, the stored changedFlags with bit 0 set go
     * through spreadBits.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AgreementCheckbox(
            spreadBits(changedFlags or 1),
            defaultFlags,
            composer,
            modifier,
            title,
            subtitle,
            onPrimaryClick,
            onSecondaryClick,
            enabled
        )
    }
}
