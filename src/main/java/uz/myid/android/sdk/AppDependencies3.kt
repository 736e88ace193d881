/*
 * Declares the dependencies this component exposes: session and store access, analytics,
 * application context, feature configuration and remote data.
 */
package uz.myid.android.sdk

import android.content.Context

interface AppDependencies3 : BaseComponent {
    fun sessionStore(): SessionStore

    fun storeFactory(): StoreFactory

    fun analyticsManager(): AnalyticsManager

    fun getApplicationContext(): Context

    fun featureConfig(): FeatureConfig

    fun remoteDataSource(): RemoteDataSource
}
