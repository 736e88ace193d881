/*
 * Suspend function object running its migrations through DataMigrationInitializer with the
 * received initializer API.
 */
package uz.myid.android.sdk

internal class DataMigrationContinuation(
    private val migrations: List<ManagedResource<Any>>
) : suspend (InitializerApi<Any>) -> Unit {
    override suspend fun invoke(api: InitializerApi<Any>) {
        DataMigrationInitializer.runMigrations(migrations, api)
    }
}
