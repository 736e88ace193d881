package uz.myid.android.sdk

/**
 * Receives each new value of Model.
 */
interface ValueListener<Model> {

    fun accept(state: Model)
}
