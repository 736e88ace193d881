/*
 * Wires the microloan receive feature from its dependencies. The network manager and a service
 * obtained from the retrofit dependency form the repository, and the analytics manager feeds the
 * logger. Both then go, with the args and the store factory, into MicroloanReceiveStoreFactory.
 * Each call builds a new repository and logger. The other overrides return the matching dependency
 * after passing it to rk3.l.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.receive.args.MicroloanReceiveArgs

internal class MicroloanReceiveProvider(
    private val dependencies: MicroloanReceiveDependencies,
    private val args: MicroloanReceiveArgs
) : MicroloanReceiveComponent {
    // every value taken from the dependencies is null-checked before use
    override fun microloanReceiveStoreFactory(): MicroloanReceiveStoreFactory {
        val networkManager = dependencies.networkManager()
        rk3.l(networkManager)
        val retrofit = dependencies.retrofit()
        rk3.l(retrofit)
        val microloanReceiveService = retrofit.b(MicroloanReceiveService::class.java)
        rk3.m(microloanReceiveService)
        // The repository needs both the network manager and the service, so both are fetched
        // before it is built.
        val microloanReceiveRepository = MicroloanReceiveRepositoryImpl(
            networkManager = networkManager,
            microloanReceiveService = microloanReceiveService
        )
        val analyticsManager = dependencies.analyticsManager()
        rk3.l(analyticsManager)
        val receiveMicroloanLogger = ReceiveMicroloanLoggerImpl(
            analyticsManager = analyticsManager
        )
        val storeFactory = dependencies.storeFactory()
        rk3.l(storeFactory)
        return MicroloanReceiveStoreFactory(
            args = args,
            repository = microloanReceiveRepository,
            microloanLogger = receiveMicroloanLogger,
            storeFactory = storeFactory
        )
    }

    /**
     * also returns the dependency itself, so callers get the same object that rk3.l was given.
     */
    override fun microloanReceiveNavigator() =
        dependencies.microloanReceiveNavigator().also { rk3.l(it) }

    override fun storeFactory() =
        dependencies.storeFactory().also { rk3.l(it) }

    override fun analyticsManager() =
        dependencies.analyticsManager().also { rk3.l(it) }

    override fun retrofit() =
        dependencies.retrofit().also { rk3.l(it) }

    override fun networkManager() =
        dependencies.networkManager().also { rk3.l(it) }
}
