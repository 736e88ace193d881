/*
 * Extends the state provider contract with a getter for a state holder.
 */
package uz.myid.android.sdk

interface StateHolderProvider3 : StateProvider {
    fun getStateHolder(): StateHolder
}
