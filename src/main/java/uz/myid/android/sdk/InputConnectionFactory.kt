/*
 * Contract for creating an input connection from the editor attributes passed in.
 */
package uz.myid.android.sdk

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

internal interface InputConnectionFactory {
    fun createInputConnection(outAttrs: EditorInfo): InputConnection
}
