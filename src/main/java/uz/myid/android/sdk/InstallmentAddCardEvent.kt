/*
 * Closed set of three add-card screen events; the two that carry data can be built only inside
 * this module.
 */
package uz.myid.android.sdk

sealed interface InstallmentAddCardEvent {

    class AddCardResult internal constructor(val result: AddCardResultData) :
        InstallmentAddCardEvent

    data object ExitInstallmentAddCardScreen : InstallmentAddCardEvent

    class CardSelected internal constructor(val card: AddNewCardResultAlt) :
        InstallmentAddCardEvent
}
