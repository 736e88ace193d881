/*
 * An empty marker interface; implementing it adds only a type.
 */
package uz.myid.android.sdk

interface SdkMarker9
