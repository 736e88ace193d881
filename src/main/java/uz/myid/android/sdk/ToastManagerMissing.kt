/*
 * Fallback whose invoke always throws IllegalStateException with a fixed message.
 */
package uz.myid.android.sdk

class ToastManagerMissing : () -> Nothing {
    override fun invoke(): Nothing {
        error("No ToastManager provided")
    }
}
