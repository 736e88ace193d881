/*
 * Two fixed float heights: collapsed at 38 and expanded at 280.
 */
package uz.myid.android.sdk

object SizeConstants {
    const val collapsedHeight = 38f
    const val expandedHeight = 280f
}
