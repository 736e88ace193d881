package uz.myid.android.sdk

/** Holds the listeners that a composite renderer hands each model to, in the order they were added. */
open class ListenerHolder2<Model> {
    val listeners: ArrayList<ValueListener<Model>> = arrayListOf()
}
