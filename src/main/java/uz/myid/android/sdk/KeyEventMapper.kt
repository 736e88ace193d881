/*
 * Maps an Android key event to a Compose edit command, or to null.
 */
package uz.myid.android.sdk

import android.view.KeyEvent
import androidx.compose.ui.text.input.EditCommand

internal sealed interface KeyEventMapper {

    fun map(keyEvent: KeyEvent): EditCommand?
}
