/*
 * Immutable value holding one loading flag, with its own toString label.
 */
package uz.myid.android.sdk

data class LoadingState2(
        val loading: Boolean
    ) {
        override fun toString(): String {
            return "Disabled(loading=$loading)"
        }
    }
