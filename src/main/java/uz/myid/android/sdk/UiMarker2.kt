/*
 * Declares an empty marker interface; implementing it adds no members or behavior.
 */
package uz.myid.android.sdk

interface UiMarker2
