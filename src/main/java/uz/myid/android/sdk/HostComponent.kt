/*
 * Dependency holder contract exposing the host's application context, a coroutine scope and
 * several app-wide services that components read from it.
 */
package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineScope

interface HostComponent : DependencyHolder {
    val viewBinding: ChequeNavigationApi
    val dispatcher: ContentSlot
    val preferences2: AnalyticsManager
    val router: CoroutineScope
    val applicationContext: Context
    val binding: AnalyticsHolder
    val imageLoader: FeatureConfig
    val resources: RepositoryHolder
}
