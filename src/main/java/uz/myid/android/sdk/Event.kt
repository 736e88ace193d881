package uz.myid.android.sdk

/**
 * A value that view models post once: getContentIfNotHandled hands it out the first time and
 * null after, so an observer attached again to the same LiveData does not repeat it.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
