/*
 * Forwards each InstallmentReviewResultState it receives to every listener in the inherited list,
 * in order.
 */
package uz.myid.android.sdk

class ModelObserverList3 : ListenerHolder2<InstallmentReviewResultState>(),
    ValueListener<InstallmentReviewResultState> {

    override fun accept2(model: InstallmentReviewResultState) {
        list.forEach {
            it.accept2(model)
        }
    }
}
