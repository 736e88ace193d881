/*
 * Adds no members to ScreenContract; implementing it only tags a type.
 */
package uz.myid.android.sdk

interface OnSpotPaymentsMarker : ScreenContract
