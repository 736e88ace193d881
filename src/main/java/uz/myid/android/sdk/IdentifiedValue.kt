/*
 * A name paired with a numeric value; either may be null.
 */
package uz.myid.android.sdk

interface IdentifiedValue {
    fun getName(): String?
    fun getValue(): Long?
}
