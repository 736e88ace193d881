/*
 * Holds a phone number for the success state, empty by default.
 */
package uz.myid.android.sdk

data class SuccessState(val phoneNumber: String = "")
