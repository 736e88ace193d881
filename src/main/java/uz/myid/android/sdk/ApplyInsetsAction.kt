/*
 * Applies InsetsBlock to a given FormState by calling update with false and true.
 */
package uz.myid.android.sdk

internal object ApplyInsetsAction : Function1<FormState, Unit> {
    override fun invoke(input: FormState) {
        input.update(false, true, InsetsBlock)
    }
}
