/*
 * Declares an interface with no members.
 */
package uz.myid.android.sdk

interface SdkMarker5
