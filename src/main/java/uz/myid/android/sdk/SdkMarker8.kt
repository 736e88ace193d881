/*
 * Declares SdkMarker8, an interface with no members.
 */
package uz.myid.android.sdk

interface SdkMarker8
