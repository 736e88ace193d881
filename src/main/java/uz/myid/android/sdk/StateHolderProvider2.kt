/*
 * Contract for types that expose a HeadingTextModel as their stateHolder.
 */
package uz.myid.android.sdk

interface StateHolderProvider2 {
    val stateHolder: HeadingTextModel
}
