/*
 * Hosts the transfers flow: a container fragment that builds its TransfersComponent lazily from
 * dependencies found in the fragment hierarchy, then opens the first transfer screen. The
 * TransfersFlowArg in the arguments bundle is read by both the component builder and onCreate, so
 * it must be set before either runs. getDeps resolves the component; createNavigator and each
 * depsMap entry hand out that component or its navigator. On a fresh start, onCreate turns the
 * flow argument into a TransferMainArgument for the main screen.
 */
package uz.myid.android.sdk

import android.os.Bundle
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.feature.transfers.flow.arg.AccountArgument
import uz.gallenex.feature.transfers.flow.arg.PanArgument
import uz.gallenex.feature.transfers.flow.arg.TokenArgument
import uz.gallenex.feature.transfers.flow.arg.TransfersFlowArg
import uz.gallenex.feature.transfers.flow.arg.TransfersType
import uz.gallenex.feature.transfers.main.arg.Argument
import uz.gallenex.feature.transfers.main.arg.ArgumentType
import uz.gallenex.feature.transfers.main.arg.TransferMainArgument
import uz.gallenex.feature.transfers.main.arg.TransferMainMethod

class FragmentDepsHost : ContainerFragment(), DepsProvider {

    object Factory {
        fun create(args: TransfersFlowArg) = FragmentDepsHost().apply { putArguments(args) }
    }

    /**
     * The lambda finds a TransfersDeps, then builds the APIs, repositories and the component from
     * it.
     */
    private val depsLazy = DepsLazy<TransfersComponent>(this, TransfersComponent::class.java.name) {
        // Read first so a missing argument fails before the deps are resolved.
        val flowArg = flowArgument
        var found: BaseComponent? = null
        // Uses the first host, in the order collectFragmentHosts yields them, that is a
        // TransfersDeps or resolves one as a DepsProvider; later hosts are not checked.
        val iterator = this@FragmentDepsHost.collectFragmentHosts().iterator()
        while (iterator.hasNext()) {
            val candidate = iterator.next()
            found = when (candidate) {
                is TransfersDeps -> candidate
                is DepsProvider -> {
                    val provided = candidate.resolveDeps(this, TransfersDeps::class.java)
                    // A provider that returns a non-null object of another type aborts the lookup
                    // rather than letting it move on to the next host.
                    if (provided != null && provided !is TransfersDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${TransfersDeps::class.java.name}, received: ${provided.javaClass.name}",
                        )
                    }
                    provided as? TransfersDeps
                }
                else -> null
            }
            if (found != null) break
        }
        // If no host matched, the fragment itself is used when it is a TransfersDeps; otherwise
        // its own depsMap is searched with the same type check.
        if (found == null) {
            val host: Any = this@FragmentDepsHost
            found = if (host is TransfersDeps) {
                host
            } else {
                val provided = depsFromMap(TransfersDeps::class.java, this@FragmentDepsHost.depsMap())
                if (provided != null && provided !is TransfersDeps) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${TransfersDeps::class.java.name}, received: ${provided.javaClass.name}",
                    )
                }
                provided as? TransfersDeps
            }
            if (found == null) {
                // Reached only when neither the hosts nor this fragment supply the deps, so a
                // missing parent binding fails at the first getDeps.
                throw IllegalStateException("${TransfersDeps::class.java} can not be provided from the parent")
            }
        }
        val deps = found as TransfersDeps
        val retrofit = deps.getRetrofit()
        val dispatcher = deps.getCoroutineDispatcher()
        // Each repository gets its own Retrofit-created TransfersApi, and only the transfers
        // repository receives the dispatcher.
        val recipientApi = retrofit.create(TransfersApi::class.java)
        DepsPreconditions.checkProvided(recipientApi)
        val recipientRepository = RecipientRepositoryImpl(recipientApi)
        val transfersApi = retrofit.create(TransfersApi::class.java)
        DepsPreconditions.checkProvided(transfersApi)
        val transfersRepository = TransfersRepositoryImpl(transfersApi, dispatcher)
        TransfersComponentImpl(deps, recipientRepository, transfersRepository, this@FragmentDepsHost)
    }

    /**
     * All five types map to the same TransfersComponent, so a child asking for any of them gets
     * getDeps().
     */
    private val depsMapLazy = buildDepsMap {
        it[First1::class.java] = getDeps()
        it[DependencyProvider3::class.java] = getDeps()
        it[SharedDeps::class.java] = getDeps()
        it[ChildFlowDeps::class.java] = getDeps()
        it[DependencyGraph3::class.java] = getDeps()
    }

    val flowArgument: TransfersFlowArg
        get() {
            // requireArguments throws when no bundle is set, and requireNotNull throws when the
            // bundle lacks the parcelable.
            val bundle = requireArguments()
            return requireNotNull(
                BundleHelper.getParcelable(bundle, TransfersFlowArg::class.java.name, TransfersFlowArg::class.java),
            )
        }

    fun getDeps(): TransfersComponent = depsLazy.value

    override fun createNavigator(): NavigationController = getDeps().navigator()

    override fun depsMap(): Map<Class<out BaseComponent>, BaseComponent> = depsMapLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first screen opens on the first onCreate only; a recreated flow keeps its restored
        // screens.
        if (savedInstanceState == null) getDeps().flowCoordinator.apply {
            router.navigateTo(
                FlowScreen.create(
                    ScreenCreator(flowArgument.createTransferMainArgument(), 22),
                    3,
                ),
            )
        }
    }

    /**
     * P2P and M2M keep their method; any other type falls back to TransferP2P.
     */
    fun TransfersFlowArg.createTransferMainArgument(): TransferMainArgument {
        val method = when (type) {
            is TransfersType.P2P -> TransferMainMethod.TransferP2P
            is TransfersType.M2M -> TransferMainMethod.TransferM2M
            else -> TransferMainMethod.TransferP2P
        }

        // Cards are identified by token, wallets by account number and PanArgument by PAN; any
        // other sender gives null.
        val sender = when (val sender = sender) {
            is AbstractCard -> Argument(
                ArgumentType.TOKEN,
                sender.token,
            )
            is AbstractWallet -> Argument(
                ArgumentType.ACCOUNT,
                sender.accountNumber,
            )
            is PanArgument -> Argument(
                ArgumentType.PAN,
                sender.pan,
            )
            else -> null
        }

        // Unlike the sender, the receiver also accepts bare TokenArgument and AccountArgument
        // values; unmatched types give null.
        val receiver = when (val receiver = receiver) {
            is AbstractCard -> Argument(
                ArgumentType.TOKEN,
                receiver.token,
            )
            is AbstractWallet -> Argument(
                ArgumentType.ACCOUNT,
                receiver.accountNumber,
            )
            is PanArgument -> Argument(
                ArgumentType.PAN,
                receiver.pan,
            )
            is TokenArgument -> Argument(
                ArgumentType.TOKEN,
                receiver.token,
            )
            is AccountArgument -> Argument(
                ArgumentType.ACCOUNT,
                receiver.account,
            )
            else -> null
        }
        return TransferMainArgument(
            method,
            entryPoint.name,
            sender,
            receiver,
            amount,
        )
    }
}
