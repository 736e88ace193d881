/*
 * Stateless action that sets the resetFlag semantics key to Unit on the scope it receives.
 */
package uz.myid.android.sdk

internal object ResetFlagAction : Lambda(1), Function1<SemanticsScope, Unit> {
    override fun invoke(it: SemanticsScope) {
        it.set(SemanticsKeys.resetFlag, Unit)
    }
}
