package uz.myid.android.sdk

class DepositsObserver(private val callback: Function1<Any?, Unit>) : DataObserver<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override val function: Function<*>
        get() = callback

    /**
     * Equality goes by the wrapped callback, so the same callback passed twice counts as one
     * observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DataObserver<*> && other is FunctionAdapter) {
            function == other.function
        } else false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
