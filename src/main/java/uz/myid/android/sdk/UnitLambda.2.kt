package uz.myid.android.sdk

/**
 * No-op callback with no arguments, returning Unit without side effects.
 */
internal object UnitLambda : LambdaBase(0), Function0<Unit> {
    override fun invoke() = Unit
}
