/*
 * Lists, as read-only properties on a BaseComponent, the services, Android application context and
 * legacy session data that any implementation must supply to the SDK.
 */
package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.core.network.model.session.LegacySessionData

interface SdkDependencies : BaseComponent {

    val dispatcher: AppStoreFactory

    val repository: SdkRepository

    val applicationContext: Context

    val legacySession: LegacySessionData

    val preferences2: AnalyticsManager

    val binding: AnalyticsHolder

    val eventBus: WalletManager

    val router: ApplicationScope

    val settings: LanguageManager

    val scope: CardManager2
}
