/*
 * Adds a key handler to a modifier that reacts only to key events passing a device and source
 * check. For those events, the four arrow keys move focus through the host context, and the center
 * key shows the input view's bottom sheet. Any other event is left unconsumed.
 */
package uz.myid.android.sdk

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.b

fun handleDpadKeys(
    modifier: Modifier,
    inputView: InputView2,
    hostContext: HostContext,
): Modifier {
    // The lambda's Boolean result tells the key system whether the event was consumed.
    return modifier.b { it ->
        val keyEvent = it.keyEvent
        val device = keyEvent.device
        val hasMouse =
            device != null &&
                device.supportsSource(513) &&
                !device.isVirtual &&
                SdkUtils3.areIntsEqual(InsetsApplier.eventType(keyEvent), 2) &&
                keyEvent.source != 257

        // All the checks in hasMouse must hold; an event failing any of them is returned as not
        // consumed.
        if (!hasMouse) {
            return@b false
        }

        val dpadUp = matchesKeyCode(KeyEvent.KEYCODE_DPAD_UP, keyEvent)
        val dpadDown = matchesKeyCode(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent)
        val dpadLeft = matchesKeyCode(KeyEvent.KEYCODE_DPAD_LEFT, keyEvent)
        val dpadRight = matchesKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent)
        val dpadCenter = matchesKeyCode(KeyEvent.KEYCODE_DPAD_CENTER, keyEvent)

        // The first matching key wins, and each arrow branch returns moveFocus's result as the
        // consumed flag.
        when {
            dpadUp -> {
                hostContext.moveFocus(5)
            }

            dpadDown -> {
                hostContext.moveFocus(6)
            }

            dpadLeft -> {
                hostContext.moveFocus(3)
            }

            dpadRight -> {
                hostContext.moveFocus(4)
            }

            // The center key counts as consumed even when bottomSheet is null and nothing is
            // shown.
            dpadCenter -> {
                inputView.bottomSheet?.show()
                true
            }

            else -> {
                false
            }
        }
    }
}

/**
 * True when the upper 32 bits of ViewFinder.key for the event's key code equal the given code.
 */
fun matchesKeyCode(
    keyCode: Int,
    event: KeyEvent,
) = ViewFinder.key(event.keyCode).shr(32).toInt() == keyCode
