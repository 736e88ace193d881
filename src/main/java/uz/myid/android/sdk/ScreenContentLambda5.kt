/*
 * A restartable composable callback that holds a screen's modifier, two click handlers, an enabled
 * state and Compose flag values, and calls ScreenContent again with them when invoked.
 */
package uz.myid.android.sdk

class ScreenContentLambda5(
    changed: Int,
    default: Int,
    modifier: androidx.compose.ui.d,
    onPrimaryClick: Function0<Unit>,
    onSecondaryClick: Function0<Unit>,
    enabled: Boolean,
) : (Composer, Int) -> Unit {
    @JvmField
    val enabled: Boolean = enabled

    @JvmField
    val onPrimaryClick: Function0<Unit> = onPrimaryClick

    @JvmField
    val modifier: androidx.compose.ui.d = modifier

    @JvmField
    val onSecondaryClick: Function0<Unit> = onSecondaryClick

    @JvmField
    val changed: Int = changed

    @JvmField
    val default: Int = default

    override fun invoke(composer: Composer, changedFlags: Int) {
        ScreenContentComposables.ScreenContent(
            ComposeFlags.updateChangedFlags(changed or 1),
            default,
            composer,
            modifier,
            onPrimaryClick,
            onSecondaryClick,
            enabled,
        )
    }
}
