/*
 * Holds the arguments of one AstraSendContent call so the composition can run it again with the
 * same values. invoke forwards them all unchanged except the change flags.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

internal class ContentLambda4(
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val style: Int,
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda(
    arity = 2
), (Composer, Int) -> Unit {
    override fun invoke(du: Composer, p2: Int) {
        // The low bit of changedFlags is forced on before SdkHelpers.spreadBits transforms it, and
        // the Int passed to invoke is not used.
        AstraSendComponents.AstraSendContent(
            enabled = enabled,
            expanded = expanded,
            style = style,
            onClick = onClick,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            modifier = modifier,
            du = du,
            changedFlags = SdkHelpers.spreadBits(changedFlags or 0x00_00_00_01),
            defaultFlags = defaultFlags,
        )
    }
}
