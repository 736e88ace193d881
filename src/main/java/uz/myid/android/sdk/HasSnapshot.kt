/*
 * Extends CoreDependencies with access to a StoreWrapper5 snapshot for the components that
 * implement it.
 */
package uz.myid.android.sdk

interface HasSnapshot : CoreDependencies {
    val snapshot: StoreWrapper5
}
