/*
 * Effects a selector can emit. Exit is the only one and carries no data.
 */
package uz.myid.android.sdk

sealed interface SelectorEffect {
    data object Exit : SelectorEffect
}
