/*
 * Declares six read-only dependencies a BaseComponent must also provide, including the shared
 * LegacySessionData.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

interface SessionComponent3 : BaseComponent {
    val accountStore: StoreFactory

    val tokenStore: InstallmentNavigator

    val sessionData: LegacySessionData

    val preferences: AppCoroutineScope

    val networkConfig: LanguageManager

    val userProfile: ResourceManager
}
