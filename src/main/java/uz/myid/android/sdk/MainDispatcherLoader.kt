/*
 * Finds the Main coroutine dispatcher once, when the object is first loaded. It collects the
 * factories, and the highest-priority factory builds the dispatcher. A missing factory or a null
 * result ends in an IllegalStateException.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

@OptIn(InternalCoroutinesApi::class)
object MainDispatcherLoader {

    /**
     * The value is computed during object initialization, so a failure there surfaces on first
     * access to this object. JvmField exposes the value as a plain static field.
     */
    @JvmField
    val mainDispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        // the property is read and parsed, but its value is not used
        val fastServiceLoader = try {
            System.getProperty("kotlinx.coroutines.fast.service.loader")
        } catch (e: SecurityException) {
            null
        }
        fastServiceLoader?.toBoolean()
        val factories: List<MainDispatcherFactory> = DispatcherFactoryLoader.load().asSequence().toList()
        // the factory with the highest priority wins, the first one on a tie
        val factory = factories.maxByOrNull { it.loadPriority }
        if (factory != null) {
            val dispatcher = try {
                factory.createDispatcher(factories)
            } catch (e: Throwable) {
                // The factory can report its hint before the original error is rethrown unchanged.
                factory.hintOnError()
                throw e
            }
            if (dispatcher != null) {
                return dispatcher
            }
        }
        throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
