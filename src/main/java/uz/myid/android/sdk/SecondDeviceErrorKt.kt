/*
 * Draws the second-device deactivation error screen as a restartable composable on a
 * ModifierFactory receiver. If the receiver is unchanged and the composer allows skipping, it
 * draws nothing. Otherwise it shows the error title, text and error-circle icon with 16-unit
 * padding, then registers itself to run again with the same receiver.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

fun ModifierFactory.SecondDeviceError(composer: Composer, changed: Int) {
    val restartComposer = composer.getSlotAt(752560998)

    var dirty = changed
    // If bits 0xE are all clear, the caller's flags say nothing about the receiver, so it is
    // compared here: 4 means changed, 2 means unchanged.
    if ((changed and 0xE) == 0) {
        val flag = when (restartComposer.changedObject(this)) {
            true -> 4
            else -> 2
        }
        dirty = changed or flag
    }
    // Example: dirty of 2 while skipping is allowed means nothing changed, so drawing is skipped.
    if ((dirty and 0x0B) == 2 && restartComposer.isSkipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val alignment = Alignment.Scope.horizontal
        ErrorScreen.show(R.string.second_device_deactivate_error_title, R.string.second_device_deactivate_error_text, IconValue(R.drawable.error_circle), androidx.compose.foundation.layout.f.f(androidx.compose.foundation.layout.f.h(this.withInteraction(
            Modifier, alignment), 0.0f, 0.0f,
            0.0f, 16.0f, 7), 16.0f, 0.0f, 2),
            Palette.Defaults, restartComposer, 24576, 0)
    }

    val scope = restartComposer.endRestartGroup() ?: return
    scope.content = { nextComposer: Composer, _: Int ->
        val updatedFlags = SdkHelpers.spreadBits(changed or 1)
        SecondDeviceError(composer = nextComposer, changed = updatedFlags)
        Unit
    }
}
