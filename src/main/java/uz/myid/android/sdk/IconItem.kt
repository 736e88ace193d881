/*
 * Contract for list items with a required title and subtitle and an optional id and icon.
 */
package uz.myid.android.sdk

interface IconItem {
    val id: Any?
    val title: Any
    val subtitle: Any
    val icon: IconValue?
}
