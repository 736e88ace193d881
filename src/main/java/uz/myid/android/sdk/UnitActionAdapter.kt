package uz.myid.android.sdk

/**
 * Wraps a plain lambda as a LambdaBase with arity 0.
 */
class UnitActionAdapter(private val action: () -> Unit) : LambdaBase(0), Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
