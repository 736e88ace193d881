package uz.myid.android.sdk

/**
 * The arity is passed to LambdaBase. invoke always returns null, and the shared instance has arity
 * 0.
 */
class NullResultFunction(arity: Int) : LambdaBase(arity), Function0<Any?> {
    override fun invoke(): Any? = null

    companion object {
        @JvmField
        val instance: NullResultFunction = NullResultFunction(0)
    }
}
