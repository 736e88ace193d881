package uz.myid.android.sdk

/**
 * No-op callback taking a String; the argument is discarded and nothing happens.
 */
internal object StringIgnoringLambda : LambdaBase(1), Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
