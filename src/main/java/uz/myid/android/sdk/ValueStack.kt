/*
 * Keeps a current value and a list of the values it replaced. Push saves the current value, and
 * pop restores the last saved one. Clear empties the list, restores the initial value, then calls
 * onReset.
 */
package uz.myid.android.sdk

internal abstract class ValueStack<T>(
    private val initial: T
) : Applier<T> {

    private val stack = arrayListOf<T>()
    private var current = initial

    final override fun peek(): T = current

    final override fun clear() {
        stack.clear()
        current = initial
        onReset()
    }

    override fun onEnter() {}

    final override fun push(value: T) {
        stack += current
        current = value
    }

    final override fun pop() {
        // Popping with nothing saved is an error, so the initial value is never popped.
        if (stack.isEmpty()) illegalState("empty stack")

        current = stack.removeAt(stack.lastIndex)
    }

    abstract fun onReset()
}
