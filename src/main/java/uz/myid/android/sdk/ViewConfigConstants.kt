/*
 * Reads the platform tap timeout, in milliseconds, once on first access.
 */
package uz.myid.android.sdk

import android.view.ViewConfiguration

object ViewConfigConstants {

    @JvmField
    val zeroValue: Int = 0

    @JvmField
    val tapTimeout: Long = ViewConfiguration.getTapTimeout().toLong()
}
