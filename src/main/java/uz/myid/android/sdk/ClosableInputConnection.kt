/*
 * Extends Android's InputConnection with a close operation that implementers must provide.
 */
package uz.myid.android.sdk

import android.view.inputmethod.InputConnection

interface ClosableInputConnection : InputConnection {

    fun close()
}
