/*
 * A Compose node contract with two key-event callbacks, each returning a Boolean.
 */
package uz.myid.android.sdk

import android.view.KeyEvent

interface KeyEventHandler : androidx.compose.ui.node.DelegatableNode {
    fun onKeyEvent(event: KeyEvent): Boolean

    fun onPreviewKeyEvent(event: KeyEvent): Boolean
}
