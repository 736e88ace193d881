/*
 * Passes the received string to showError with two nulls; a null string throws
 * NullPointerException at the !!.
 */
package uz.myid.android.sdk

class SearchQueryListener(private val viewModel: CardRequisiteFragment2) :
    Function1<String?, Unit> {
    override fun invoke(it: String?) {
        viewModel.showError(
            it!!,
            null,
            null
        )
    }
}
