package uz.myid.android.sdk

/**
 * Zero-argument lambda that always yields null.
 */
object NullLambda2 : LambdaBase(0), () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
