/*
 * A closed set of three installment events that carry no data.
 */
package uz.myid.android.sdk

sealed interface InstallmentEvent {
    data object LoadInstallmentData : InstallmentEvent
    data object CalculateClicked : InstallmentEvent
    data object InstallmentClicked : InstallmentEvent
}
