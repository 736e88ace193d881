/*
 * Models UI text as either a literal string or a resource id with optional format arguments.
 */
package uz.myid.android.sdk

sealed interface UiText2 {

    data class PlainText(val value: String) : UiText2

    data class ResText(val resId: Int, val formatArgs: List<Any>? = null) : UiText2

}
