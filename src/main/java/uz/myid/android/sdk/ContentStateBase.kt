/*
 * Defines a ContentState variant that passes null to its Variant base.
 */
package uz.myid.android.sdk

class ContentStateBase protected constructor() : ContentState.Variant(null)
