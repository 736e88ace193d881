/*
 * Requires implementers to expose a binding typed as AnalyticsHolder.
 */
package uz.myid.android.sdk

interface ProvidesBinding {
    val binding: AnalyticsHolder
}
