/*
 * Runnable that, when run, resumes the interactor for the model with Unit.
 */
package uz.myid.android.sdk

class DeferredDispatch(val interactor: ContinuationCallback, val model: DeferredModel) : Runnable {
    override fun run() {
        interactor.tryResume(model, Unit)
    }
}
