/*
 * Marker interface with a nested singleton Empty as its ready-made value.
 */
package uz.myid.android.sdk

internal interface ContextEmptyHolder4 {
    object Empty : ContextEmptyHolder4
}
