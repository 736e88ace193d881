package uz.myid.android.sdk

/**
 * Adapter class to convert ()->Unit to Function1<String, Unit>
 */
class StringCallbackAdapter2(private val callback: () -> Unit) : Function1<String, Unit> {
    /**
     * The string argument is discarded; only the no-argument callback runs.
     */
    override fun invoke(value: String) {
        callback()
    }
}
