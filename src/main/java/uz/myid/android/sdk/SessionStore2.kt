/*
 * Extends BaseComponent and SessionStore with a writable token and a read-only session.
 */
package uz.myid.android.sdk

interface SessionStore2 : BaseComponent, SessionStore {
    var token: String
    val session: AuthStateFlow
}
