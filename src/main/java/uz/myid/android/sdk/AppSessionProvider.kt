/*
 * Lists the dependencies a session component can reach: analytics, legacy session data, Retrofit,
 * the Android context, dispatchers and a router.
 */
package uz.myid.android.sdk

import android.content.Context
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData

interface AppSessionProvider : BaseComponent {
    val config: AnalyticsManager

    val session: LegacySessionData

    val scope: Retrofit

    val context: Context

    val strings: CoroutineDispatchers

    val router: AppRouter
}
