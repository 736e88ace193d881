package uz.myid.android.sdk

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Inset configuration passed to the builder: the status bar's inset becomes padding.
 */
object ApplyInsetsFunction : (InsetterDsl) -> Unit {
    override fun invoke(receiver: InsetterDsl) {
        receiver.type(statusBars = true) { padding() }
    }
}
