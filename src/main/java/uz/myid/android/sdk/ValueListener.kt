package uz.myid.android.sdk

/**
 * Receives each new value of Model.
 */
interface ValueListener<Model> {

    fun accept(state: Model): Unit = accept2(state)

    /** The binders' name for [accept]: a listener overrides one of the two. */
    fun accept2(model: Model): Unit = accept(model)
}

/** The name the form binders of another version give a listener of any model. */
typealias FormEventHandler = ValueListener<Any>
