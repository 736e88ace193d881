/*
 * Holds the title and subtitle of an empty-request state as Int values.
 */
package uz.myid.android.sdk

data class EmptyRequestStateModel(
    val title: Int,
    val subTitle : Int
)
