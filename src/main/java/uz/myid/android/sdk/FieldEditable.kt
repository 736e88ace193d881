/*
 * Holds flags saying which of six fields may be edited; every flag defaults to true.
 */
package uz.myid.android.sdk

data class FieldEditable(
    val isPinflEditable: Boolean = true,
    val isNameEditable: Boolean = true,
    val isPatronymEditable: Boolean = true,
    val isSurnameEditable: Boolean = true,
    val isLicDateEditable: Boolean = true,
    val isLicSerialNumberEditable: Boolean = true
)
