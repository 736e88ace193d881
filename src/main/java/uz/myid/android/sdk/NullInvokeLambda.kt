package uz.myid.android.sdk

// Lambda that always returns null
object NullInvokeLambda : Function1<Any?, Any?> {
    /**
     * Ignores its argument and returns null.
     */
    override fun invoke(value: Any?): Any? {
        return null
    }
}
