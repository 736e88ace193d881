/*
 * Place with description, main text and secondary text, all defaulting to null.
 */
package uz.myid.android.sdk

data class Place(
    val description: String? = null,
    val main_text: String? = null,
    val secondary_text: String? = null
)
