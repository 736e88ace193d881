/*
 * Suspension state for PagingDataPresenter.presentNewList: the fields keep that call's working
 * values between suspensions, and invokeSuspend resumes the call using this object.
 */
package uz.myid.android.sdk

internal class PresentNewListContinuation(
    val presenter: PagingDataPresenter<Any>,
    completion: Continuation<Any?>?
) : InterceptedContinuation(completion) {
    var spilledPresenter: PagingDataPresenter<*>? = null
    var items: List<*>? = null
    var sourceLoadStates: PagingLoadStates? = null
    var mediatorLoadStates: PagingLoadStates? = null
    var listener: ResultListener6? = null
    var presentState: PresentState? = null
    var fromIndex = 0
    var toIndex = 0
    var isTracking = false
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // The sign bit of label is set before presentNewList is re-entered with this object as its
        // continuation; every other argument is passed as null, zero or false.
        label = label or Int.MIN_VALUE
        return PagingDataPresenter.presentNewList(presenter, null, 0, 0, false, null, null, null, this)
    }
}
