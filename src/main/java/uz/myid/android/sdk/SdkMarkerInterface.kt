/*
 * Declares no members, so implementing it adds only this type.
 */
package uz.myid.android.sdk

interface SdkMarkerInterface
