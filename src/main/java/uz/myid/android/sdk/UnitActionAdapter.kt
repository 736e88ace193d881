package uz.myid.android.sdk

/**
 * Wraps a plain lambda as a Lambda with arity 0.
 */
class UnitActionAdapter(private val action: () -> Unit) : Lambda(0), Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
