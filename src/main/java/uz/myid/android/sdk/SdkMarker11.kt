/*
 * Declares no members, so implementing it only adds this type.
 */
package uz.myid.android.sdk

public interface SdkMarker11
