/*
 * A view model whose dispose step resets its own Resetter.
 */
package uz.myid.android.sdk

class DisposableViewModel: ViewModel() {

    val resetter: Resetter = Resetter()


    override fun dispose() {
        resetter.reset()
    }

}
