/*
 * Exposes a store factory and a navigator on top of BaseComponent.
 */
package uz.myid.android.sdk

interface ConfirmDeps2 : BaseComponent {

    val depsState: StoreFactory

    val navigator: Navigator
}
