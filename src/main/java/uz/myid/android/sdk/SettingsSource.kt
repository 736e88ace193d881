/*
 * Extends SessionProvider2 with access to a ResultCallback instance.
 */
package uz.myid.android.sdk

interface SettingsSource : SessionProvider2 {
    val impl: ResultCallback
}
