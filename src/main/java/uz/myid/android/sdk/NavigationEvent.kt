/*
 * Two stateless navigation signals, Opened and Closed, each a singleton object.
 */
package uz.myid.android.sdk

sealed interface NavigationEvent : Marker27 {
    object Opened : NavigationEvent
    object Closed : NavigationEvent
}
