/*
 * Sealed action with one case, asking to load installment product data.
 */
package uz.myid.android.sdk

sealed interface InstallmentProductAction {
    data object LoadInstallmentProductData: InstallmentProductAction
}
