/*
 * Defines two connection modes, REGULAR and DISCONNECT, with no behaviour of their own.
 */
package uz.myid.android.sdk

public enum class ConnectionMode {
    REGULAR,
    DISCONNECT
}
