/*
 * Registration marker that carries an error message; as a data class, it compares by that message.
 */
package uz.myid.android.sdk

data class ShowErrorMessage(val message: String) : RegistrationMarker
