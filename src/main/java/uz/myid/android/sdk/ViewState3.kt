package uz.myid.android.sdk

abstract class ViewState3<S> {

    abstract val value: S
    abstract fun setValue(v: S)
    abstract fun reset()
    /**
     * Starts hidden; subclasses do not reset it in reset.
     */
    val visibleState = StateFactory.mutableStateOf(false, NullPolicy.instance)
}
