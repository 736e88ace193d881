/*
 * Extends DependencyHolder with a flag listener store and a store factory.
 */
package uz.myid.android.sdk

interface ScreenDependencies14 : DependencyHolder {
    val store: FlagListener
    val storeFactory: StoreFactory
}
