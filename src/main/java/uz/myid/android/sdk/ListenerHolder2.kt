/*
 * Open base class that exposes a mutable list of value listeners for Model.
 */
package uz.myid.android.sdk

open class ListenerHolder<Model> {
    val listeners: ArrayList<ValueListener<Model>> = arrayListOf()
}
