/*
 * Holds the keyboard controller; keyboardActions is lateinit and throws if read before being set.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardActionsHolder(val state: SoftwareKeyboardController) : KeyboardActionScope {
    var focusRequester: HostContext? = null
    lateinit var keyboardActions: FieldSize
}
