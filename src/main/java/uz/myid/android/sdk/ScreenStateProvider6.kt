/*
 * Exposes a primary config store and a session callback, both read-only.
 */
package uz.myid.android.sdk

interface ScreenStateProvider6 {
    val primaryConfig: SessionStore2
    val session: Callback2
}
