package uz.myid.android.sdk

/**
 * A screen's model listener that reads the model as its own state type: the list hands it each
 * model through [render], and it takes it in [onChanged].
 */
interface StateObserver4<T> : StateObserver {
    fun onChanged(state: T)

    @Suppress("UNCHECKED_CAST")
    override fun render(model: Any) {
        onChanged(model as T)
    }
}
