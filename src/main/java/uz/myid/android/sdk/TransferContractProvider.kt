/*
 * Exposes a parent's dependencies through NavigationHost, passing most of them through unchanged,
 * and builds the installment transfer view model for the given transfer arguments. The view model
 * is assembled from scratch on each read of navigator.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs

public class TransferContractProvider(
    private val parent: InstallmentTransferDeps,
    private val transferArgs: TransferContractArgs,
) : NavigationHost {

    override val dispatcher: ContentSlot
        get() = parent.dispatcher
    override val storage: AnalyticsManager
        get() = parent.storage
    override val retrofit: Retrofit
        get() = parent.retrofit
    override val tokenProvider: ResourceManager
        get() = parent.tokenProvider
    override val config: CardRepository2
        get() = parent.config
    override val api: BottomSheetNavigator
        get() = parent.api!!

    override val navigator: ServiceContract2
        get() {
            // The chain feeds the Retrofit service, the remote source and the card source into one
            // repository, which is then combined with the args and dispatcher to make the view
            // model. Each access creates new instances of all of them.
            val resources = parent.tokenProvider
            val retrofitInstance = parent.retrofit
            val installmentApi = retrofitInstance.create(InstallmentApi4::class.java)!!
            val remoteSource = InstallmentRemoteSource(installmentApi)
            val cardSource = CardDataSource(parent.config)
            val repository = InstallmentRepository(resources, remoteSource, cardSource)
            return gwInstallmentTransferViewModel(
                transferArgs,
                repository,
                parent.dispatcher
            )
        }
}
