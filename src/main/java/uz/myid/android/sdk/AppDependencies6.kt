/*
 * Lists the shared objects that a component built on BaseComponent must expose, such as the
 * application context, a Retrofit instance and the legacy session data, each as a read-only
 * property.
 */
package uz.myid.android.sdk

import android.content.Context
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData

interface AppDependencies6 : BaseComponent {
    val applicationContext: Context
    val tokenProvider: ResourceManager
    val settings: LanguageManager
    val binding: CoroutineDispatchers
    val preferences2: AnalyticsManager
    val storage: CardRepository2
    val router: Retrofit
    val router4: InstallmentFlowNavigator
    val resources: EncryptedPrefsFactory
    val legacySession: LegacySessionData
    val dispatcher: ContentSlot
}
