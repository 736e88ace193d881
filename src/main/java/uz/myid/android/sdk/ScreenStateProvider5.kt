/*
 * Contract for components that expose a ScreenState and a StoreFactory repository.
 */
package uz.myid.android.sdk

interface ScreenStateProvider5 : BaseComponent {
    val screenState: ScreenState
    val repository: StoreFactory
}
