/*
 * Profile-edit event that carries a date-of-birth string and a residency flag.
 */
package uz.myid.android.sdk

data class ChangeDateOfBirth(val dateOfBirth: String, val isResident: Boolean) : ProfileEditEvent()
