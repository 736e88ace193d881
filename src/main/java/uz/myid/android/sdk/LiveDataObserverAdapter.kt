package uz.myid.android.sdk

class LiveDataObserverAdapter(
    private val function: (t: Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t : Any?) {
        function.invoke(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equal to any observer adapter wrapping the same function, so removing an observer by a fresh
     * wrapper still works.
     */
    override fun equals(other: Any?): Boolean {
        val adapter: Observer<*>? = other as? Observer<*>
        if (adapter != null && other is FunctionAdapter) {
            return this.function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
