package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.core.network.model.session.LegacySessionData

/**
 * Gathers the shared dependencies that app screens take from one provider.
 */
interface AppSessionProvider : BaseComponent {
    val config: AnalyticsManager

    val session: LegacySessionData

    val scope: RetrofitBuilder

    val context: Context

    val strings: CoroutineDispatchers

    val router: AppRouter
}
