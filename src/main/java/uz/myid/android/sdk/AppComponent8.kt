/*
 * Declares a component that exposes shared dependencies through getters, including a Retrofit
 * instance, SharedPreferences and several app-level objects.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit

interface AppComponent8: BaseComponent {
    fun getDispatcher(): ContentSlot
    fun getRouter(): Retrofit
    fun getCredentials(): AmirsoyNavigator2
    fun getBinding(): CoroutineDispatchers

    fun getTokenProvider(): ResourceManager

    fun getPreferences(): SharedPreferences
}
