/*
 * Models phone input results as either an error message or an entered phone number.
 */
package uz.myid.android.sdk

sealed interface InputState {

    class ErrorState(
        errorMessage: String
    ) : InputState {
        val errorMessage: Any = errorMessage
    }

    class PhoneNumberState(
        val phoneNumber: String
    ) : InputState
}
