/*
 * Maps each transfer screen's view-model class to a provider that builds a new view model with
 * fresh repositories on every call; the screens that take arguments share the handle passed in.
 * BankWallets adapts the main repository's wallet list to the card SDK's wallet manager. It keeps
 * only approved wallets, maps them, and tags every result, data or error, as fetched remotely from
 * one fixed source.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.flow
import uz.gallenex.legacy.card.api.base.AbstractWallet
import javax.inject.Provider
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.VerificationViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.CardToCardViewModel
import uz.gallenex.legacy.moneysend.presenter.screens.countries.CountriesViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendViewModel
import uz.gallenex.retail.ui.main.fragments.moneysend.inputcard.InputCardViewModel
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckViewModel
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverViewModel

/**
 * The view models of the transfers screens (see ScreenViewModels), with the arguments the app's DI
 * gives them; [handle] is the screen's saved state (its arguments).
 */
internal fun transfersViewModels(graph: AppGraph, handle: SavedStateHandle): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    mapOf(
        TransferP2PViewModel::class.java to Provider<ViewModel> {
            TransferP2PViewModel(
                handle,
                Provider { BankCards(mainRepository) },
                dagger.Lazy { TransactionInvoker(PaymentRepositoryImpl(retrofit.create(PaymentApi::class.java), CheckResponseMapper())) },
                Provider { BankWallets(mainRepository) },
                CardToCardRepository(retrofit.create(P2PApiService::class.java), database, errorMapper),
                preferences,
                AppContainer.getContainer().analytics(),
            )
        },
        CardToCardViewModel::class.java to Provider<ViewModel> {
            // The card-to-card screen builds its own CardToCardRepository, separate from the
            // transfer screen's.
            CardToCardViewModel(CardToCardRepository(retrofit.create(P2PApiService::class.java), database, errorMapper), preferences, session)
        },
        VerificationViewModel::class.java to Provider<ViewModel> {
            VerificationViewModel(SmsLiveData(), handle, P2pOtpRepository(retrofit.create(P2PApiService::class.java)))
        },
        CountriesViewModel::class.java to Provider<ViewModel> {
            CountriesViewModel(AvailableCountryListUseCaseImpl(MoneySendRepositoryImpl(retrofit.create(MoneySendApi::class.java)), SdkHolder()))
        },
        InputCardViewModel::class.java to Provider<ViewModel> { InputCardViewModel(context as android.app.Application) },
        MoneySendViewModel::class.java to Provider<ViewModel> {
            MoneySendViewModel(MoneySendDataSource(retrofit.create(MoneySendApi2::class.java)), FQ3 { BankCards(mainRepository) })
        },
        PrecheckViewModel::class.java to Provider<ViewModel> {
            PrecheckViewModel(PrecheckRepository(retrofit.create(MoneySendApi::class.java), errorMapper))
        },
        ContactReceiverViewModel::class.java to Provider<ViewModel> {
            // It is built inside the provider, so one contact repository serves both the history
            // paging source and the operation-day check of this view model.
            val repository = TransferContactRepositoryActual(retrofit.create(ContactApi::class.java))
            ContactReceiverViewModel(
                TransferHistoryPagingSource(LastReceiverUseCase(repository)),
                ContactCheckOperationDayUseCase(repository),
                AppContainer.getContainer().analytics(),
            )
        },
    )
}

/** The wallet manager of the transfers screens: the user's approved wallets from the bank, in the card SDK's form (as [BankCards] gives the cards). */
internal class BankWallets(private val repository: MainRepository) : WalletRepository {
    /**
     * There is one mapper per adapter, built from four part mappers and reused for every fetch.
     */
    private val mapper = CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper())

    /**
     * Any answer other than ApiSuccess2 becomes an error holding an IllegalStateException. On
     * success, a list of three wallets, two of them with status APPROVED, gives those two mapped
     * wallets in their order.
     */
    override suspend fun fetchWallets(): Result3<List<AbstractWallet>> = when (val result = repository.getWallets()) {
        is ApiSuccess2 -> Result3.Data(result.data.data.filter { it.status == "APPROVED" }.map(mapper::mapWallet), FetchState.Remote(SOURCE))
        else -> Result3.Error(IllegalStateException("The wallets could not be loaded"), FetchState.Remote(SOURCE))
    }

    /**
     * The flag is not read. Each collection of this cold flow runs one fetch and emits its single
     * result.
     */
    override fun walletsFlow(enabled: Boolean): kotlinx.coroutines.flow.Flow<Result3<List<AbstractWallet>>> = flow { emit(fetchWallets()) }

    /**
     * Fetches the approved wallets again and keeps those that match the filter.
     */
    override suspend fun fetchWalletsFor(filter: WalletFilterPredicate): Result3<List<AbstractWallet>> =
        fetchWallets().map { wallets -> wallets.filter(filter) }

    override fun walletsFlowFor(enabled: Boolean, filter: WalletFilterPredicate): WalletFlow2 = WalletFlow2(walletsFlow(enabled), filter)

    private companion object {
        // This is the source tag of every result, success or error.
        const val SOURCE = "services/card-balance-ms"
    }
}
