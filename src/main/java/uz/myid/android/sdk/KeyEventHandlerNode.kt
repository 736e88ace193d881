package uz.myid.android.sdk

import android.view.KeyEvent
import androidx.compose.ui.Modifier

/**
 * A null handler means the key event is not consumed. Preview key events go to the preview handler
 * and regular key events to the regular one.
 */
internal class KeyEventHandlerNode : Modifier.Node(), KeyEventHandler {

    var previewKeyHandler: ((KeyEventWrapper) -> Boolean)? = null

    var keyHandler: ((KeyEventWrapper) -> Boolean)? = null

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean = previewKeyHandler?.invoke(KeyEventWrapper(event)) ?: false

    override fun onKeyEvent(event: KeyEvent): Boolean = keyHandler?.invoke(KeyEventWrapper(event)) ?: false
}
