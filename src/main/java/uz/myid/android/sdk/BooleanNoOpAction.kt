/*
 * A shared Boolean callback that ignores its argument, for callers that need a listener but no
 * action.
 */
package uz.myid.android.sdk

class BooleanNoOpAction(arity: Int) : Lambda(arity), Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        // no-op
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanNoOpAction(1)
    }
}
