package uz.myid.android.sdk

/**
 * Shared no-op action, used as the error item's callback.
 */
class UnitLambda : Function0<Unit> {
    companion object {
        val instance = UnitLambda()
    }

    override fun invoke() {

    }
}
