/*
 * Resets viewModel first, then sets stateHolder's a_4 value to HB0.a.a_2.a.
 */
package uz.myid.android.sdk

class RetryAction(
    val stateHolder: HB0,
    val viewModel: EditorHolder
) : () -> Unit {
    override fun invoke() {
        viewModel.reset()
        stateHolder.a_4.value = HB0.a.a_2.a
    }
}
