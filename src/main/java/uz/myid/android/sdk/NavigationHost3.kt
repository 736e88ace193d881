/*
 * Adds to NavigationHost a getter returning an InstallmentPaymentStore as navigation controller.
 */
package uz.myid.android.sdk

interface NavigationHost3 : NavigationHost {
    fun getNavigationController(): InstallmentPaymentStore
}
