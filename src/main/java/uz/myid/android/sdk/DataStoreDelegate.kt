/*
 * Property delegate that builds one DataStoreHolder lazily, the first time it is read from any
 * Context, and returns that same holder on every later read. The migrations and the file provider
 * are given the application context rather than the caller's context. A volatile field and
 * double-checked locking ensure that concurrent first reads create only one holder.
 */
package uz.myid.android.sdk

import android.content.Context

import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreDelegate(private val name: String, private val corruptionHandler: CorruptionHandler<TypedExtras>?, private val produceMigrations: (Context) -> List<ManagedResource<TypedExtras>>, private val scope: CoroutineScope) : PropertyDelegate<Context, DataStoreHolder> {

    @Volatile
    private var storedInstance: DataStoreHolder? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStoreHolder {
        // This fast path skips the lock once the instance exists; the field is volatile, so a
        // write made inside the locked block is visible to threads that read it here.
        return storedInstance ?: run {
            synchronized(lock) {
                // The field is checked again inside the lock because another thread may have
                // created the instance while this one was waiting.
                if (storedInstance == null) {
                    val applicationContext = thisRef.applicationContext
                    storedInstance = CoroutineLauncher.create(
                        corruptionHandler,
                        produceMigrations(applicationContext),
                        scope,
                        DataStoreFileProvider(applicationContext, this)
                    )
                }
                storedInstance
            }
        }!!
    }
}
