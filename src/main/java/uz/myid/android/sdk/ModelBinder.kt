package uz.myid.android.sdk

/**
 * A part of a screen that draws one piece of the screen's state; [bind] casts the model to the
 * state it knows. Rendering a binder binds it.
 */
interface ModelBinder : ModelObserver {
    fun bind(model: Any)

    override fun render(model: Any) = bind(model)
}
