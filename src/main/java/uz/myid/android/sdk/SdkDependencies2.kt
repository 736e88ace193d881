/*
 * Component interface whose six getters supply a Retrofit instance, LegacySessionData and four
 * other dependencies.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData

interface SdkDependencies2 : BaseComponent {
    fun getAuthSource(): ResourceManager

    fun getStorage(): AnalyticsManager

    fun getRetrofit(): Retrofit

    fun getCardSource(): MicroloanNavigator4

    fun getSessionData(): LegacySessionData

    fun getSettings(): ContentSlot
}
