/*
 * Sealed root of navigation targets, so when expressions over destinations can be exhaustive.
 */
package uz.myid.android.sdk

sealed interface Destination {
}
