package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/** A screen store as its screen uses it: it takes the screen's actions and publishes its effects. */
interface EventSink<in Action : Any> {
    fun accept(action: Action)

    fun observeEffects(): Flow<AuthOtpEffect>

    fun dispose()
}
