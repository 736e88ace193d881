/*
 * Exposes a single mutable enabled flag for implementers to read and set.
 */
package uz.myid.android.sdk

interface Toggleable {
    var isEnabled: Boolean
}
