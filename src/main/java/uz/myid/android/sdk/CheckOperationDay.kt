/*
 * Holds whether the operation day is open, read from the JSON key "open".
 */
package uz.myid.android.sdk

data class CheckOperationDay(
    @field:SerializedName("open") val isOpen: Boolean? = null,
)
