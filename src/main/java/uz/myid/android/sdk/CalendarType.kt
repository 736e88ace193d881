/*
 * Public enumeration of four calendar systems.
 */
package uz.myid.android.sdk

public enum class CalendarType {
    CIVIL,
    PERSIAN,
    HIJRI,
    JAPANESE,
}
