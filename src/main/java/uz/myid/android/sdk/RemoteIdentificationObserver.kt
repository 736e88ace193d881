package uz.myid.android.sdk

class RemoteIdentificationObserver(callback: RemoteIdentificationResultHandler) : DataObserver<Any?>,
    FunctionAdapter {
    private val callback: Function1<Any?, Unit> = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override val function: Function<*>
        get() = callback

    /**
     * Two observers are equal when they wrap the same function, so registering one callback twice
     * counts as one observer.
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
