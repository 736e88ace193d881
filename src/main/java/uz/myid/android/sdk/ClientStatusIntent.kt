/*
 * A sealed intent type with one object, so an exhaustive when needs only one branch.
 */
package uz.myid.android.sdk

sealed interface ClientStatusIntent {
    data object CheckUserClientStatus : ClientStatusIntent
}
