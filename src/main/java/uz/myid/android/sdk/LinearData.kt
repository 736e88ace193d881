/*
 * A display row with a label, a text value and an optional color.
 */
package uz.myid.android.sdk

data class LinearData(
    val label: String,
    val value: CharSequence,
    val valueColor: Int?,
)
