/*
 * Lets a ConfirmDeps provider also give out its installment card details store wrapper.
 */
package uz.myid.android.sdk

interface ViewModelHolder: ConfirmDeps {
    val viewModel: InstallmentCardDetailsStoreWrapper
}
