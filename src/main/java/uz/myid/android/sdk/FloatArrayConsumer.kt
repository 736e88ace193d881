package uz.myid.android.sdk

/**
 * Callback that accepts a FloatArrayHolder and does nothing with it.
 */
internal object FloatArrayConsumer : (FloatArrayHolder) -> Unit {
    // Intentionally ignores the value
    override fun invoke(p1: FloatArrayHolder) {
    }
}
