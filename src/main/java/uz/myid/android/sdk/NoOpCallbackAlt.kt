/*
 * A second shared zero-argument callback singleton that also does nothing when invoked.
 */
package uz.myid.android.sdk

object NoOpCallbackAlt : () -> Unit {
        override fun invoke() { }
    }
