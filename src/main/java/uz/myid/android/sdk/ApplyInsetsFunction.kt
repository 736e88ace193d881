package uz.myid.android.sdk

/**
 * Inset configuration passed to the builder; 251 is forwarded unchanged together with the flags.
 */
object ApplyInsetsFunction : (eY1) -> Unit {
    override fun invoke(receiver: eY1) {
        eY1.a(receiver, false, true, vF3.a, 251)
    }
}
