/*
 * Immutable item whose type defaults to FACTOID; all other fields are optional.
 */
package uz.myid.android.sdk

data class FactoidListItemModel(
    val type: String = "FACTOID",
    val title: String? = null,
    val image: String? = null,
    val description: String? = null,
)
