package uz.myid.android.sdk

/**
 * Wrapper for a function acting as a [Zj3] observer.
 */
class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Zj3<T>, DA1 {

    /**
     * Forwards each observed value straight to the wrapped function.
     */
    override fun a(value: T) {
        function(value)
    }

    override fun c(): Function<*> = function

    /**
     * Two observers are equal when they wrap the same function, so removing by a fresh wrapper of
     * that function matches the registered one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Zj3<*> && other is DA1) {
            function == other.c()
        } else {
            false
        }
    }

    override fun hashCode(): Int =
        function.hashCode()

}
