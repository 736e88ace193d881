/*
 * Adds to StateComponent a required viewModelState of type MobileFlowStore.
 */
package uz.myid.android.sdk

interface ProvidesViewModelState : StateComponent {
    val viewModelState: MobileFlowStore
}
