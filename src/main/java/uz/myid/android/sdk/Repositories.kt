/*
 * Adds five shared service properties to what BaseComponent declares, for components to read.
 */
package uz.myid.android.sdk

interface Repositories : BaseComponent {

    val analytics: AnalyticsTracker

    val errorHandler: ErrorHandlers

    val router: ContentSlot

    val repository: AnalyticsManager

    val resources: Resources
}
