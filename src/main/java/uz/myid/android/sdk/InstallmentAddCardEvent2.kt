/*
 * Closed set of UI events for the installment add-card screen: leaving it, or receiving either
 * kind of add-card result.
 */
package uz.myid.android.sdk

internal sealed interface InstallmentAddCardEvent2 : UiEvent3 {

    data object ExitInstallmentAddCardScreen : InstallmentAddCardEvent2
    class AddNewCardResultReceived(val result: AddNewCardResultAlt) :
        InstallmentAddCardEvent2

    class AddCardResultReceived(val result: AddCardResultData) :
        InstallmentAddCardEvent2
}
