package uz.myid.android.sdk

/** Draws one part of a screen from the screen's state. */
typealias Renderer = ModelObserver

/** A screen's renderers, each given every state. */
open class RendererList<T> {
    val renderers: MutableList<Renderer> = mutableListOf()
}
