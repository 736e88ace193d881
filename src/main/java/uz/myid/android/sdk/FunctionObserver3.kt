/*
 * Forwards completion and each value to optional lambdas; when a lambda is null, that callback
 * does nothing.
 */
package uz.myid.android.sdk

class Function_Observer_3<T> constructor(
    val completeAction: Function0<Unit>?,
    val nextAction: Function1<T, Unit>?
) : ValueObserver<T> {

    override fun onComplete() {
        completeAction?.invoke()
    }

    override fun onSuccess(t: T) {
        nextAction?.invoke(t)
    }
}
