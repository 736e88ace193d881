package uz.myid.android.sdk

/** One part of a screen that draws the screen's state; it casts the model to the state it knows. */
interface ModelObserver {
    fun render(model: Any)
}

typealias StateObserver = ModelObserver

/** The observers that a screen's state is handed to, in the order they were added. */
open class ObserverList<T> {
    val observers: MutableList<ModelObserver> = mutableListOf()
}
