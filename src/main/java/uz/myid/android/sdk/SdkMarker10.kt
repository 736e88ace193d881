/*
 * Declares an empty interface with no members or behavior.
 */
package uz.myid.android.sdk

interface SdkMarker10
