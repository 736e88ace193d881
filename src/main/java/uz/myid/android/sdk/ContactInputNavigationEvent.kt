/*
 * Sealed set of exactly two singleton navigation events, so a when expression over it can be
 * exhaustive.
 */
package uz.myid.android.sdk

sealed interface ContactInputNavigationEvent {
    data object ExitContactInputScreen : ContactInputNavigationEvent
    data object OpenSelectCardFragment : ContactInputNavigationEvent
}
