/*
 * Levels of log detail, ordered from NONE through BASIC and HEADERS to BODY.
 */
package uz.myid.android.sdk

public enum class LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
