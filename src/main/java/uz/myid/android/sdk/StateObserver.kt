package uz.myid.android.sdk

/** One part of a screen that draws the screen's state; it casts the model to the state it knows. */
interface ModelObserver {
    fun render(model: Any) = update(model)

    /** The name some screens' observers (the insurance forms) give the same step; render hands the model on to it. */
    fun update(model: Any) = onModelChanged(model)

    fun onModelChanged(model: Any) {}
}

typealias StateObserver = ModelObserver

/** The observers that a screen's state is handed to, in the order they were added. */
open class ObserverList<T> {
    val observers: MutableList<ModelObserver> = mutableListOf()

    /** The same list, as some screens' composite observers name it. */
    val listeners: MutableList<ModelObserver>
        get() = observers

    operator fun plusAssign(observer: ModelObserver) {
        observers += observer
    }
}

/**
 * Runs [block] with [value] when it differs from this last seen value (always for the first one,
 * while nothing was seen) and gives the value to remember.
 */
inline fun <T> T?.notifyAndDistinct(value: T, block: (T) -> Unit): T {
    if (this == null || this != value) block(value)
    return value
}
