/*
 * A marker type that takes on CaptureLifecycle's contract and adds no members.
 */
package uz.myid.android.sdk

internal interface FeatureDestination : CaptureLifecycle
