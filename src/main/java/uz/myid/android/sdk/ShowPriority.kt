/*
 * Four priority levels; ordinals run from 0 for IGNORED to 3 for IMMINENT.
 */
package uz.myid.android.sdk

enum class ShowPriority {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT,
}
