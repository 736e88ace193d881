/*
 * Extends InstallmentTransferDeps by exposing a ServiceContract2 navigator.
 */
package uz.myid.android.sdk

interface NavigationHost : InstallmentTransferDeps {
    val navigator: ServiceContract2
}
