/*
 * A single shared zero-argument callback that does nothing when invoked.
 */
package uz.myid.android.sdk

object NoOpCallback : () -> Unit {
        override fun invoke() { }
    }
