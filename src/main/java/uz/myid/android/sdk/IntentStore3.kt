/*
 * Names the Store3 specialisation with FileActions, LinkPreviewModel and ComponentMarker as type
 * arguments.
 */
package uz.myid.android.sdk

internal interface IntentStore3 : Store3<FileActions, LinkPreviewModel, ComponentMarker>
