/*
 * Functional interface that turns a factory key and an optional composer into a result callback.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer

fun interface ComposableFactory {
    @SerializationConstructor
    fun create(key: FactoryKey, composer: Composer?): ResultCallback
}
