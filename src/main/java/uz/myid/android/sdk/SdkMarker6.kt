/*
 * Empty interface that declares no members, so implementing it adds no behavior.
 */
package uz.myid.android.sdk

interface SdkMarker6
