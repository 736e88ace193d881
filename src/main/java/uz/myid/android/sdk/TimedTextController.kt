/*
 * Start, stop and reset control, with the text exposed as observable LiveData.
 */
package uz.myid.android.sdk

import androidx.lifecycle.LiveData

interface TimedTextController {
    fun start()
    fun stop()
    fun reset()
    val text: LiveData<String>
}
