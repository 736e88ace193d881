/*
 * Maps each payments-tab view-model class to a provider that builds a new view model on every
 * call. The payment repository is made at most once per call of paymentsTabViewModels and is
 * shared by the providers that use it. Cards and wallets reach some view models through providers
 * that build a new bank adapter on each get. The home, requisite and cheque screens build
 * repositories of their own.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel
import uz.gallenex.retail.ui.main.fragments.payments.sub.SubChequeViewModel
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.EditHomeFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SingleHomeFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.mygov.fields.MyGovServiceFieldsViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.CategoriesViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseViewModel
import uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the payments tab's screens (see ScreenViewModels), over the payment service, with their screens' saved state; a saved payment's cheque screen over the cheque service. */
internal fun paymentsTabViewModels(graph: AppGraph, handle: SavedStateHandle): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    // This is lazy, so the payment repository is built only when the first view model that needs
    // it is made, and later ones reuse that instance. Providers that never touch it, such as the
    // home-editing or requisite ones, leave it unbuilt.
    val payments by lazy { PaymentRepositoryImpl(retrofit.create(PaymentApi::class.java), CheckResponseMapper()) }
    mapOf(
        PaymentInputsViewModel::class.java to Provider<ViewModel> {
            PaymentInputsViewModel(handle, ServiceFieldsUseCase(payments), CheckUseCaseImpl2(payments), ServiceValidationUseCase(payments), database)
        },
        LegacyPayViewModel::class.java to Provider<ViewModel> {
            LegacyPayViewModel(
                ResponseFieldsUseCase(payments), handle, CheckUseCase(payments), PayUseCase(payments),
                object : uz.myid.android.sdk.Provider<CardManager> {
                    override fun get(): CardManager = CardsDataSource(BankCards(mainRepository))
                },
            )
        },
        EditHomeFragmentVMImpl::class.java to Provider<ViewModel> {
            // Editing a home uses its own home-items repository, not the one of the home tab's
            // list.
            EditHomeFragmentVMImpl(handle, HomeItemRepository(retrofit.create(HomeItemsApi::class.java), errorMapper))
        },
        SingleHomeFragmentVMImpl::class.java to Provider<ViewModel> {
            // The single home screen reads cheques and home items through two separate
            // repositories, and both map errors with the graph's error mapper.
            SingleHomeFragmentVMImpl(preferences, PaymentRepositoryHolder(retrofit.create(ChequeApi::class.java), errorMapper), HomeItemRepository(retrofit.create(HomeItemsApi::class.java), errorMapper))
        },
        MyGovServiceFieldsViewModel::class.java to Provider<ViewModel> {
            MyGovServiceFieldsViewModel(MyGovServiceFieldsRepository(retrofit.create(MyGovApi::class.java), errorMapper))
        },
        CategoriesViewModel::class.java to Provider<ViewModel> {
            CategoriesViewModel(payments, object : uz.myid.android.sdk.Provider<WalletRepository> {
                override fun get(): WalletRepository = BankWallets(mainRepository)
            }, CoroutineDispatchers())
        },
        CashbackRaiseViewModel::class.java to Provider<ViewModel> {
            CashbackRaiseViewModel(
                dagger.Lazy { TransactionInvoker(payments) },
                object : uz.myid.android.sdk.Provider<WalletRepository> { override fun get(): WalletRepository = BankWallets(mainRepository) },
                object : uz.myid.android.sdk.Provider<CardRepository2> { override fun get(): CardRepository2 = BankCards(mainRepository) },
                dagger.Lazy { retrofit.create(P2PApiService::class.java) },
            )
        },
        SubChequeViewModel::class.java to Provider<ViewModel> {
            SubChequeViewModel(retrofit.create(ChequeApi::class.java), preferences, session)
        },
        RequisiteViewModel::class.java to Provider<ViewModel> {
            RequisiteViewModel(RequisiteRepository(retrofit.create(PaymentApi3::class.java), errorMapper))
        },
        RequisitePayViewModel::class.java to Provider<ViewModel> {
            // The pay screen gets a requisite repository of its own, separate from the requisite
            // list's, and also the session.
            RequisitePayViewModel(RequisiteRepository(retrofit.create(PaymentApi3::class.java), errorMapper), session)
        },
    )
}
