/*
 * Function object that stores payload.b into state when payload.c is true, and payload.a
 * otherwise.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.text.modifiers.b

internal class TextSelectionStateUpdater(
    private val state: u63<bz>
) : (b.a) -> Unit {

    override fun invoke(payload: b.a) {
        val selectedText = if (payload.c) {
            payload.b
        } else {
            payload.a
        }

        state.value = selectedText
    }
}
