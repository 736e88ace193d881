/*
 * A Unit-taking function that sets the dialog screen's isLoading value to false.
 */
package uz.myid.android.sdk

class DismissLoadingAction(
    private val screen: ChequeDialogFragment,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        screen.isLoading.value = false
    }
}
