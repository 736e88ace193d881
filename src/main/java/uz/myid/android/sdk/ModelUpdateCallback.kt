/*
 * Passes each model to the presenter, then emits it on the channel if one was given.
 */
package uz.myid.android.sdk

class ModelUpdateCallback(
    private val callback: Channel<Any?>?,
    private val presenter: ComposerInterface
) : Function1<
    Any?,
    Unit
> {
    override fun invoke(model: Any?) {
        presenter.updateValue(model)
        if (callback != null) {
            callback.emit(model)
        }
    }
}
