/*
 * Calls dismiss only if the owner's lifecycle is RESUMED when invoked; in any other state it does
 * nothing.
 */
package uz.myid.android.sdk

internal class ResumedCallbackRunner(
    val owner: LifecycleOwner,
    val callback: DismissListener
) : Lambda(0), Function0<Unit> {

    override fun invoke() {
        if (owner.lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED) {
            callback.dismiss()
        }
    }
}
