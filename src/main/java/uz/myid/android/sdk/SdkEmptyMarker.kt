/*
 * Declares an empty class whose only content is the SekrySdk annotation.
 */
package uz.myid.android.sdk

@SekrySdk
class SdkEmptyMarker
