package uz.myid.android.sdk

/**
 * This holds no state; INSTANCE can be shared wherever a no-op callback is needed.
 */
class EmptyUnitAction(i: Int) : LambdaBase(i), () -> Unit {
    override fun invoke() {}
    
	companion object {
        val INSTANCE = EmptyUnitAction(0)
    }
}
