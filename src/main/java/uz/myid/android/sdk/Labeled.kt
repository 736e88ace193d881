/*
 * Contract for objects that expose a text label and an optional nullable value.
 */
package uz.myid.android.sdk

interface Labeled {
    fun label(): String
    fun value(): Any?
}
