package uz.myid.android.sdk

import android.view.KeyEvent

/**
 * Key handlers; true means the event was consumed.
 */
interface KeyEventHandler : ModifierNodeBase {
    fun onKeyEvent(event: KeyEvent): Boolean

    fun onPreviewKeyEvent(event: KeyEvent): Boolean
}
