/*
 * Interface adding nothing to Headers4 but an empty companion object, which extension functions
 * can target as Headers.Companion.
 */
package uz.myid.android.sdk

interface Headers : Headers4 {

    companion object
}
