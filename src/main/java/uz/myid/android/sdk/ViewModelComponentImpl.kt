/*
 * Maps view-model class names to providers and builds each view model on demand. It draws on
 * dependencies held by a singleton component plus one SavedStateHandle. ViewModelComponentImpl
 * creates one SwitchingProvider per binding, each carrying an integer id, and
 * getViewModelFactories exposes those providers keyed by fully qualified class name. When a
 * provider's get() runs, a when on the id picks the constructor call and pulls repositories,
 * preferences and session objects from the singleton component. The companion's helpers assemble
 * the interactors and wrappers that several branches share. Each get() constructs a new top-level
 * object, so nothing built in this class is reused between calls.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences

import gallenex.legacy.cards.presenter.vm.CardsViewModel
import gallenex.legacy.insurances.presenter.screens.chechvehicle.CheckVehicleViewModel
import gallenex.legacy.insurances.presenter.screens.cheque.ChequeViewModel
import gallenex.legacy.insurances.presenter.screens.driver.DriverViewModel
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingViewModel
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel
import gallenex.legacy.insurances.presenter.screens.partners.PartnersViewModel
import gallenex.legacy.insurances.presenter.screens.payment.PaymentViewModel

import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoViewModel
import uz.gallenex.legacy.card.impl.db.LegacyCardWalletDatabase
import uz.gallenex.legacy.card.presenter.child.BalanceViewModel
import uz.gallenex.legacy.card.presenter.child.ForeignCurrencyViewModel
import uz.gallenex.legacy.moneysend.presenter.screens.countries.CountriesViewModel
import uz.gallenex.legacy.moneysend.presenter.screens.main.MainViewModel
import uz.gallenex.legacy.moneysend.presenter.screens.otp.OTPViewModel
import uz.gallenex.legacy.tinkoff.presenter.screens.confirmation.ConfirmationViewModel
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversViewModel
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferViewModel
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.fragments.reset.ResetCodeViewModel
import uz.gallenex.retail.ui.auth.fragments.reset.ResetSecretViewModel
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceViewModel
import uz.gallenex.retail.ui.auth.fragments.secretCode.CheckSecretViewModel
import uz.gallenex.retail.ui.auth.liveness.LivenessViewModel
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel
import uz.gallenex.retail.ui.auth.remote.RemoteIdentificationViewModel
import uz.gallenex.retail.ui.base.BaseViewModel
import uz.gallenex.retail.ui.base.otp.UniversalOTPViewModel
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendViewModel
import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.creditCard.CreditCardViewModel
import uz.gallenex.retail.ui.credit.viewModels.CreditViewModel
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.calc.CalcViewModel
import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsViewModel
import uz.gallenex.retail.ui.deposit.sub.userinfo.DepositOfUserInfoViewModel
import uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel
import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.dialog.VirtualMasterViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.account.AccountViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddCardViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.OTPDialogViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.info.CardInfoViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki.RassrochkiViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.requisite.CardRequisiteViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.wallets.WalletsBigViewModel
import uz.gallenex.retail.ui.main.fragments.contact.ContactViewModel
import uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel
import uz.gallenex.retail.ui.main.fragments.credit.repay.RepayCreditViewModel
import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel
import uz.gallenex.retail.ui.main.fragments.facePay.FacePayViewModel
import uz.gallenex.retail.ui.main.fragments.finance.FinanceViewModel
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.gallenex.retail.ui.main.fragments.home.component.HomeComponentViewModel
import uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel
import uz.gallenex.retail.ui.main.fragments.location.LocationPickerViewModel
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeViewModel
import uz.gallenex.retail.ui.main.fragments.moneysend.inputcard.InputCardViewModel
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckViewModel
import uz.gallenex.retail.ui.main.fragments.monitoring.MonitoringViewModel
import uz.gallenex.retail.ui.main.fragments.mygov.MyGovViewModel
import uz.gallenex.retail.ui.main.fragments.mygov.fields.MyGovServiceFieldsViewModel
import uz.gallenex.retail.ui.main.fragments.mygov.info.MyGovServiceInfoViewModel
import uz.gallenex.retail.ui.main.fragments.mygov.web.MyGovWebViewModel
import uz.gallenex.retail.ui.main.fragments.new_monitoring.MainMonitoringViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.invoices.InvoicesViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.invoices.widget.WidgetViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.news.NewsViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.push.PushViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.zayavki.ZayavkiViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.CardToCardViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.VerificationViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.sub.TransferToCardViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel
import uz.gallenex.retail.ui.main.fragments.payapplication.PaidApplicationPaymentViewModel
import uz.gallenex.retail.ui.main.fragments.payapplication.confirmcard.ConfirmPhoneViewModel
import uz.gallenex.retail.ui.main.fragments.payapplication.stranger.StrangerCardViewModel
import uz.gallenex.retail.ui.main.fragments.payments.PaymentsViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.CategoriesViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseViewModel
import uz.gallenex.retail.ui.main.fragments.payments.cashback.recipient.RecipientViewModel
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverViewModel
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen2.GetTransactionContactViewModel
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsViewModel
import uz.gallenex.retail.ui.main.fragments.payments.credit.PaymentCreditViewModel
import uz.gallenex.retail.ui.main.fragments.payments.credit.pay.PaymentCreditChequeViewModel
import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantPayViewModel
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.AddMobilePaymentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.AddServiceFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.EditHomeFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.HomesListFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.PaymentFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SavedPaymentsFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SingleHomeFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SubServicesFragmentVMImpl
import uz.gallenex.retail.ui.main.fragments.payments.phone.PaymentPhoneViewModel
import uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayViewModel
import uz.gallenex.retail.ui.main.fragments.payments.sub.SubChequeViewModel
import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel
import uz.gallenex.retail.ui.main.fragments.payments.tkb.sub.TkbExchangeViewModel
import uz.gallenex.retail.ui.main.fragments.profile.ProfileViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.codeword.ChangeCodewordViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.lang.LangViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel
import uz.gallenex.retail.ui.main.fragments.qr.QrScanViewModel
import uz.gallenex.retail.ui.main.fragments.qr.RequestMoneyViewModel
import uz.gallenex.retail.utils.view.PdfViewerViewModel

/**
 * Holds the three inputs every binding draws on. singletonComponent supplies the shared providers
 * and the static builders. The id 62 branch is the one place here that reads
 * activityRetainedComponent. savedStateHandle is the single handle given to every view model built
 * through this instance that asks for one. Every provider field below is created with this as its
 * component, so two view models built from the same instance receive the same handle object.
 */
class ViewModelComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val activityRetainedComponent: ActivityRetainedComponent,
    @JvmField val savedStateHandle: SavedStateHandle
) : ViewModelComponent() {

    /**
     * Each provider field pairs a binding with an id, and that number alone decides which branch
     * of SwitchingProvider.get() runs. For example, id 0 builds AccountViewModel. Creating the
     * provider builds nothing; construction happens only when get() is called. If an id is changed
     * without changing the matching when branch, the map key resolves to a different class. The
     * cast in get() would not catch this, because these fields are typed SwitchingProvider<Any>.
     */
    @JvmField val accountViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 0)
    @JvmField val addCardViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 1)
    @JvmField val addMobilePaymentViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 2)
    @JvmField val addServiceViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 3)
    @JvmField val anorGoViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 4)
    @JvmField val attoViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 5)
    @JvmField val authViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 6)
    @JvmField val balanceViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 7)
    @JvmField val baseViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 8)
    @JvmField val calcViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 9)
    @JvmField val cardInfoViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 10)
    @JvmField val cardRequisiteViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 11)
    @JvmField val cardToCardViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 12)
    @JvmField val cardsBigViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 13)
    @JvmField val cardsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 14)
    /**
     * Ids 16 and 17 are declared ahead of id 15 and are not view models. They back the
     * TransferInvoker and CashBackCommissionService that branches 15, 107 and 108 receive through
     * LazyProviders.lazyOf. getViewModelFactories does not register them, so they are reachable
     * only through these fields. Declaration order does not affect what gets built, because each
     * provider only stores its id until get() runs.
     */
    @JvmField val transferInvokerProvider = SwitchingProvider<Any>(singletonComponent, this, 16)
    @JvmField val cashBackCommissionProvider = SwitchingProvider<Any>(singletonComponent, this, 17)
    @JvmField val cashbackRaiseViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 15)
    @JvmField val categoriesViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 18)
    @JvmField val changeCodewordViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 19)
    @JvmField val checkPhotoViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 20)
    @JvmField val checkSecretViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 21)
    @JvmField val checkVehicleViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 22)
    @JvmField val chequeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 23)
    /**
     * Id 24 builds the ChequeViewModel from the legacy.tinkoff package. Id 23 builds the
     * insurances one. The two share a simple name, and only their map keys and ids keep them
     * apart.
     */
    @JvmField val tinkoffChequeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 24)
    @JvmField val confirmPhoneViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 25)
    @JvmField val confirmationViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 26)
    @JvmField val contactGetFundsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 27)
    @JvmField val contactReceiverViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 28)
    @JvmField val contactViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 29)
    @JvmField val countriesViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 30)
    @JvmField val creditCardViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 31)
    @JvmField val creditDetailsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 32)
    @JvmField val creditViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 33)
    @JvmField val creditsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 34)
    @JvmField val crossConversionViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 35)
    @JvmField val depositDetailsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 36)
    @JvmField val depositUserInfoViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 37)
    @JvmField val depositWithdrawalViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 38)
    @JvmField val depositsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 39)
    @JvmField val driverViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 40)
    @JvmField val editHomeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 41)
    @JvmField val facePayViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 42)
    @JvmField val financeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 43)
    @JvmField val foreignCurrencyViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 44)
    @JvmField val getTransactionContactViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 45)
    @JvmField val homeComponentViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 46)
    @JvmField val homeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 47)
    @JvmField val homesListViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 48)
    @JvmField val humoPayViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 49)
    @JvmField val inputCardViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 50)
    @JvmField val invoicesViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 51)
    @JvmField val issuingViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 52)
    @JvmField val langViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 53)
    @JvmField val legacyPayViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 54)
    @JvmField val livenessViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 55)
    @JvmField val locationPickerViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 56)
    @JvmField val mainMonitoringViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 57)
    /**
     * Id 58 builds the moneysend MainViewModel and id 59 builds the retail MainViewModel. The
     * imports name only the moneysend class, so branch 59 spells the retail class out in full.
     */
    @JvmField val moneySendMainViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 58)
    @JvmField val mainViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 59)
    @JvmField val masterExchangeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 60)
    @JvmField val merchantPayViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 61)
    @JvmField val moneySendViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 62)
    @JvmField val monitoringViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 63)
    @JvmField val myGovServiceFieldsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 64)
    @JvmField val myGovServiceInfoViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 65)
    @JvmField val myGovViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 66)
    @JvmField val myGovWebViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 67)
    @JvmField val newsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 68)
    @JvmField val notClientSecondDeviceViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 69)
    @JvmField val otpDialogViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 70)
    /**
     * Ids 71 and 72 both build an OTPViewModel, from the moneysend and legacy.tinkoff packages
     * respectively, and need different constructor arguments.
     */
    @JvmField val moneySendOtpViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 71)
    @JvmField val tinkoffOtpViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 72)
    @JvmField val orderCardViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 73)
    @JvmField val osagoViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 74)
    @JvmField val paidApplicationPaymentViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 75)
    @JvmField val partnersViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 76)
    @JvmField val paymentCreditChequeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 77)
    @JvmField val paymentCreditViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 78)
    @JvmField val paymentFragmentViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 79)
    @JvmField val paymentInputsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 80)
    @JvmField val paymentPhoneViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 81)
    @JvmField val paymentViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 82)
    @JvmField val paymentsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 83)
    @JvmField val pdfViewerViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 84)
    @JvmField val precheckViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 85)
    @JvmField val profileViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 86)
    @JvmField val pushViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 87)
    @JvmField val qrScanViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 88)
    @JvmField val rassrochkiViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 89)
    @JvmField val receiversViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 90)
    @JvmField val recipientViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 91)
    @JvmField val remoteIdentificationViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 92)
    @JvmField val repayCreditViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 93)
    @JvmField val requestMoneyViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 94)
    @JvmField val requisitePayViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 95)
    @JvmField val requisiteViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 96)
    @JvmField val resetCodeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 97)
    @JvmField val resetSecretViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 98)
    @JvmField val savedPaymentsViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 99)
    @JvmField val securityViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 100)
    @JvmField val singleHomeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 101)
    @JvmField val strangerCardViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 102)
    @JvmField val subChequeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 103)
    @JvmField val subServicesViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 104)
    @JvmField val tkbExchangeViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 105)
    @JvmField val tkbViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 106)
    @JvmField val transferP2PViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 107)
    @JvmField val transferToCardViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 108)
    @JvmField val transferViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 109)
    @JvmField val universalOtpViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 110)
    @JvmField val verificationViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 111)
    @JvmField val virtualMasterViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 112)
    @JvmField val walletsBigViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 113)
    @JvmField val widgetViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 114)
    /**
     * This is the highest id. get() has a branch for every value from 0 to 115 and throws
     * AssertionError for any other number.
     */
    @JvmField val zayavkiViewModelProvider = SwitchingProvider<Any>(singletonComponent, this, 115)

    /**
     * Builds a new FrozenMap on each call. Keys are fully qualified class names and values are the
     * provider fields above, so a lookup by a view model's class name yields a provider that makes
     * a new instance on each get(). Full names are needed because simple names repeat:
     * ChequeViewModel, OTPViewModel and MainViewModel each exist in two packages. For example, the
     * key ending in tinkoff.presenter.screens.otp.OTPViewModel maps to tinkoffOtpViewModelProvider
     * with id 72, while the moneysend key maps to id 71.
     */
    override fun getViewModelFactories(): FrozenMap<String, Any> {
        // 114 is the 116 provider fields minus ids 16 and 17, which are not view models. It equals
        // the number of put calls below. Adding or removing a binding means updating both literals
        // together with the put list.
        CollectionChecks.checkNonNegative(114, "expectedSize")
        val builder = BaseFrozenMap.Builder<String, Any>(114)
        // Each key must match a class's package and name exactly. A typo here still inserts an
        // entry, but under a name no lookup will use, and nothing in this method reports it.
        builder.put("uz.gallenex.retail.ui.main.fragments.cards.sub.account.AccountViewModel", accountViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddCardViewModel", addCardViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.AddMobilePaymentVMImpl", addMobilePaymentViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.AddServiceFragmentVMImpl", addServiceViewModelProvider)
        builder.put("uz.gallenex.legacy.anorgo.presenter.ui.AnorGoViewModel", anorGoViewModelProvider)
        builder.put("uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel", attoViewModelProvider)
        builder.put("uz.gallenex.retail.ui.auth.AuthViewModel", authViewModelProvider)
        builder.put("uz.gallenex.legacy.card.presenter.child.BalanceViewModel", balanceViewModelProvider)
        builder.put("uz.gallenex.retail.ui.base.BaseViewModel", baseViewModelProvider)
        builder.put("uz.gallenex.retail.ui.deposit.calc.CalcViewModel", calcViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.cards.sub.info.CardInfoViewModel", cardInfoViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.cards.sub.requisite.CardRequisiteViewModel", cardRequisiteViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.p2p.CardToCardViewModel", cardToCardViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel", cardsBigViewModelProvider)
        // Some keys start with gallenex. rather than uz.gallenex., for example this one and the
        // insurances screens. Each key follows the real package of its class as seen in the
        // imports, so keys have to be copied from the package and not written by pattern.
        builder.put("gallenex.legacy.cards.presenter.vm.CardsViewModel", cardsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseViewModel", cashbackRaiseViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.cashback.CategoriesViewModel", categoriesViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.profile.sub.codeword.ChangeCodewordViewModel", changeCodewordViewModelProvider)
        builder.put("uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel", checkPhotoViewModelProvider)
        builder.put("uz.gallenex.retail.ui.auth.fragments.secretCode.CheckSecretViewModel", checkSecretViewModelProvider)
        builder.put("gallenex.legacy.insurances.presenter.screens.chechvehicle.CheckVehicleViewModel", checkVehicleViewModelProvider)
        builder.put("gallenex.legacy.insurances.presenter.screens.cheque.ChequeViewModel", chequeViewModelProvider)
        // This key is not backed by an import. Branch 24 uses the same fully qualified name at its
        // constructor call, so both must change together if the class moves.
        builder.put("uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeViewModel", tinkoffChequeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payapplication.confirmcard.ConfirmPhoneViewModel", confirmPhoneViewModelProvider)
        builder.put("uz.gallenex.legacy.tinkoff.presenter.screens.confirmation.ConfirmationViewModel", confirmationViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsViewModel", contactGetFundsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverViewModel", contactReceiverViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.contact.ContactViewModel", contactViewModelProvider)
        builder.put("uz.gallenex.legacy.moneysend.presenter.screens.countries.CountriesViewModel", countriesViewModelProvider)
        builder.put("uz.gallenex.retail.ui.credit.creditCard.CreditCardViewModel", creditCardViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel", creditDetailsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.credit.viewModels.CreditViewModel", creditViewModelProvider)
        builder.put("uz.gallenex.retail.ui.credit.CreditsViewModel", creditsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel", crossConversionViewModelProvider)
        builder.put("uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsViewModel", depositDetailsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.deposit.sub.userinfo.DepositOfUserInfoViewModel", depositUserInfoViewModelProvider)
        builder.put("uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel", depositWithdrawalViewModelProvider)
        builder.put("uz.gallenex.retail.ui.deposit.DepositsViewModel", depositsViewModelProvider)
        builder.put("gallenex.legacy.insurances.presenter.screens.driver.DriverViewModel", driverViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.EditHomeFragmentVMImpl", editHomeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.facePay.FacePayViewModel", facePayViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.finance.FinanceViewModel", financeViewModelProvider)
        builder.put("uz.gallenex.legacy.card.presenter.child.ForeignCurrencyViewModel", foreignCurrencyViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.contact.screen2.GetTransactionContactViewModel", getTransactionContactViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.home.component.HomeComponentViewModel", homeComponentViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.home.HomeViewModel", homeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.HomesListFragmentVMImpl", homesListViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel", humoPayViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.moneysend.inputcard.InputCardViewModel", inputCardViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.notifications.invoices.InvoicesViewModel", invoicesViewModelProvider)
        builder.put("gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingViewModel", issuingViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.profile.sub.lang.LangViewModel", langViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel", legacyPayViewModelProvider)
        builder.put("uz.gallenex.retail.ui.auth.liveness.LivenessViewModel", livenessViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.location.LocationPickerViewModel", locationPickerViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.new_monitoring.MainMonitoringViewModel", mainMonitoringViewModelProvider)
        // The two MainViewModel keys differ only in package. The moneysend one goes to id 58 and
        // the retail one, uz.gallenex.retail.ui.main, goes to id 59.
        builder.put("uz.gallenex.legacy.moneysend.presenter.screens.main.MainViewModel", moneySendMainViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.MainViewModel", mainViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeViewModel", masterExchangeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantPayViewModel", merchantPayViewModelProvider)
        builder.put("uz.gallenex.retail.ui.cards.master.p2p.MoneySendViewModel", moneySendViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.monitoring.MonitoringViewModel", monitoringViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.mygov.fields.MyGovServiceFieldsViewModel", myGovServiceFieldsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.mygov.info.MyGovServiceInfoViewModel", myGovServiceInfoViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.mygov.MyGovViewModel", myGovViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.mygov.web.MyGovWebViewModel", myGovWebViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.notifications.notifies.news.NewsViewModel", newsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceViewModel", notClientSecondDeviceViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.cards.sub.add.OTPDialogViewModel", otpDialogViewModelProvider)
        // The two OTPViewModel entries sit next to each other and differ only in their package,
        // moneysend versus legacy.tinkoff. Each points to a provider with different constructor
        // inputs.
        builder.put("uz.gallenex.legacy.moneysend.presenter.screens.otp.OTPViewModel", moneySendOtpViewModelProvider)
        builder.put("uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPViewModel", tinkoffOtpViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.dialog.OrderCardViewModel", orderCardViewModelProvider)
        builder.put("gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel", osagoViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payapplication.PaidApplicationPaymentViewModel", paidApplicationPaymentViewModelProvider)
        builder.put("gallenex.legacy.insurances.presenter.screens.partners.PartnersViewModel", partnersViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.credit.pay.PaymentCreditChequeViewModel", paymentCreditChequeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.credit.PaymentCreditViewModel", paymentCreditViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.PaymentFragmentVMImpl", paymentFragmentViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsViewModel", paymentInputsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.phone.PaymentPhoneViewModel", paymentPhoneViewModelProvider)
        builder.put("gallenex.legacy.insurances.presenter.screens.payment.PaymentViewModel", paymentViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.PaymentsViewModel", paymentsViewModelProvider)
        builder.put("uz.gallenex.retail.utils.view.PdfViewerViewModel", pdfViewerViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckViewModel", precheckViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.profile.ProfileViewModel", profileViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.notifications.push.PushViewModel", pushViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.qr.QrScanViewModel", qrScanViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki.RassrochkiViewModel", rassrochkiViewModelProvider)
        builder.put("uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversViewModel", receiversViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.cashback.recipient.RecipientViewModel", recipientViewModelProvider)
        builder.put("uz.gallenex.retail.ui.auth.remote.RemoteIdentificationViewModel", remoteIdentificationViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.credit.repay.RepayCreditViewModel", repayCreditViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.qr.RequestMoneyViewModel", requestMoneyViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayViewModel", requisitePayViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel", requisiteViewModelProvider)
        builder.put("uz.gallenex.retail.ui.auth.fragments.reset.ResetCodeViewModel", resetCodeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.auth.fragments.reset.ResetSecretViewModel", resetSecretViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SavedPaymentsFragmentVMImpl", savedPaymentsViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel", securityViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SingleHomeFragmentVMImpl", singleHomeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payapplication.stranger.StrangerCardViewModel", strangerCardViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.sub.SubChequeViewModel", subChequeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SubServicesFragmentVMImpl", subServicesViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.tkb.sub.TkbExchangeViewModel", tkbExchangeViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel", tkbViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel", transferP2PViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.p2p.sub.TransferToCardViewModel", transferToCardViewModelProvider)
        builder.put("uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferViewModel", transferViewModelProvider)
        builder.put("uz.gallenex.retail.ui.base.otp.UniversalOTPViewModel", universalOtpViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.p2p.VerificationViewModel", verificationViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.dialog.VirtualMasterViewModel", virtualMasterViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.cards.sub.wallets.WalletsBigViewModel", walletsBigViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.notifications.invoices.widget.WidgetViewModel", widgetViewModelProvider)
        builder.put("uz.gallenex.retail.ui.main.fragments.notifications.zayavki.ZayavkiViewModel", zayavkiViewModelProvider)
        // The map holds the same provider field objects on every call, so repeated calls return
        // new maps that share providers. Each provider still builds a new view model per get().
        return builder.build(true)
    }

    // Builds a new instance of the binding selected by [id] on every call.
    class SwitchingProvider<T>(
        @JvmField val singletonComponent: SingletonComponentImpl,
        @JvmField val viewModelComponent: ViewModelComponentImpl,
        @JvmField val id: Int,
    ) : Provider<T> {
        /**
         * The result of the when has many unrelated types, so the cast to T is unchecked. With T
         * erased it does not fail at this line, so a wrong pairing of id and type would only show
         * up where the caller uses the object.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = with(singletonComponent) {
            // Inside with(singletonComponent), bare names such as mainRepositoryProvider and
            // paymentsRepository() resolve against the singleton component. this also refers to
            // that component, which is why SingletonComponentImpl.sdkConfig(this) and similar
            // static calls receive the singleton. The companion helpers take viewModelComponent
            // instead. Whether a provider's get() returns a shared or a new object is decided by
            // that provider, not by this method.
            when (id) {
                // Id 0 takes only two singleton providers and no saved state.
                0 -> AccountViewModel(mainRepositoryProvider.get(), analyticsProvider.get())
                // createAndroidContext wraps the context held by the singleton's context module in
                // a new ResourceProvider each time. Every view model built with it therefore has
                // its own wrapper around that same context.
                1 -> AddCardViewModel(
                    createAndroidContext(viewModelComponent),
                    mainRepositoryProvider.get(),
                    cardsRepositoryProvider.get(),
                    sharedPreferencesProvider.get(),
                    sessionDataProvider.get(),
                    analyticsProvider.get(),
                    SingletonComponentImpl.sdkConfig(this)
                )

                // Ids 2 and 3 pass the same three inputs in the same order: preferences, then the
                // payment repository holder, then the item repository.
                2 -> AddMobilePaymentVMImpl(
                    sharedPreferencesProvider.get(), paymentRepositoryHolderProvider.get(), itemRepositoryProvider.get()
                )

                // Here the item repository is fetched before the payment repository and both are
                // stored in locals, then passed in constructor order. This only changes the order
                // in which the two providers run, compared with inline calls.
                3 -> {
                    val itemRepository = itemRepositoryProvider.get()
                    val paymentRepository = paymentRepositoryHolderProvider.get()
                    AddServiceFragmentVMImpl(
                        sharedPreferencesProvider.get(), paymentRepository, itemRepository
                    )
                }

                // The as casts narrow what the providers return to the types the constructor
                // expects. If a provider ever returns another type, a ClassCastException is thrown
                // here at build time rather than inside the view model.
                4 -> AnorGoViewModel(
                    anorGoRepositoryProvider.get() as AnorGoRepository, cardsDataSourceProvider.get() as CardsDataSource
                )

                // All four collaborators are created new for each AttoViewModel. The monitoring
                // loader wraps the main monitoring repository, the cards repository wraps the Atto
                // card API, CheckUseCase wraps paymentsRepository(), and createAtoInteractor
                // builds the interactor. viewModelComponent.singletonComponent is the same object
                // as the with receiver for providers created by this component.
                5 -> AttoViewModel(
                    BigCardsMonitoringLoader(viewModelComponent.singletonComponent.mainMonitoringRepositoryProvider.get()),
                    AttoCardsRepository(attoCardApiProvider.get()),
                    CheckUseCase(paymentsRepository()),
                    createAtoInteractor(viewModelComponent),
                )

                // AuthViewModel always starts with AuthFlow.DEFAULT. The session store comes from
                // the object appDepsProvider returns, viewed as SessionStoreDeps, and goes through
                // the not-null check before the constructor sees it. gsonProvider is passed
                // unresolved, so this branch never calls its get(); the view model decides when,
                // if ever, to read it.
                6 -> {
                    SingletonComponentImpl.authModule(this)
                    val sessionStoreDeps: SessionStoreDeps = appDepsProvider.get()
                    val sessionStore = sessionStoreDeps.sessionStore()
                    ProvisionChecks.checkNotNullFromProvides(sessionStore)
                    AuthViewModel(
                        AuthFlow.DEFAULT,
                        sessionStore,
                        createAndroidContext(viewModelComponent),
                        appLanguageProvider.get(),
                        authRepositoryProvider.get(),
                        sharedPreferencesProvider.get(),
                        sessionDataProvider.get(),
                        analyticsProvider.get(),
                        deviceRegistryProvider.get(),
                        gsonProvider,
                        retrofitProvider.get(),
                        SingletonComponentImpl.sdkConfig(this),
                        SingletonComponentImpl.sessionManager(this)
                    )
                }

                // Ids 7 and 44 take the same three inputs: cards data source, accounts data source
                // and the component's shared SavedStateHandle.
                7 -> BalanceViewModel(
                    cardsDataSourceProvider.get() as CardsDataSource,
                    accountsDataSourceProvider.get() as AccountsDataSource,
                    viewModelComponent.savedStateHandle
                )

                // BaseViewModel has its own binding and key. When it is requested directly, it is
                // built from preferences and session data alone.
                8 -> BaseViewModel(
                    sharedPreferencesProvider.get(), sessionDataProvider.get()
                )

                // CalcViewModel reads the deposit repository alongside preferences, session data
                // and analytics.
                9 -> CalcViewModel(
                    depositRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get(), analyticsProvider.get()
                )

                // Ids 10 and 11 both combine the cards repository with the shared
                // SavedStateHandle, so they read their arguments from the same handle object.
                10 -> CardInfoViewModel(
                    cardsRepositoryProvider.get(), viewModelComponent.savedStateHandle
                )

                11 -> CardRequisiteViewModel(
                    cardsRepositoryProvider.get(), viewModelComponent.savedStateHandle
                )

                // Id 12 uses the same card-to-card repository provider as ids 94, 107 and 108.
                12 -> CardToCardViewModel(
                    cardToCardRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get()
                )

                // The whole object from appDepsProvider is passed in, not one member of it. The
                // monitoring loader is new for each build.
                13 -> CardsBigViewModel(
                    cardsRepositoryProvider.get(),
                    mainRepositoryProvider.get(),
                    BigCardsMonitoringLoader(viewModelComponent.singletonComponent.mainMonitoringRepositoryProvider.get()),
                    sharedPreferencesProvider.get(),
                    appDepsProvider.get(),
                    sessionDataProvider.get(),
                )

                // The card wallet repository and coroutine helper come from static builders that
                // receive the singleton component as this. The legacy cards store comes from its
                // provider.
                14 -> CardsViewModel(
                    legacyCardsStoreProvider.get(),
                    SingletonComponentImpl.cardWalletRepository(this),
                    SingletonComponentImpl.coroutineHelper(this)
                )

                // No get() is called for any of the four inputs at this point. The invoker and
                // commission service are wrapped with LazyProviders.lazyOf around this component's
                // ids 16 and 17. The two data-source providers are passed unresolved. Building a
                // CashbackRaiseViewModel therefore does not build a TransferInvoker or a
                // CashBackCommissionService here.
                15 -> CashbackRaiseViewModel(
                    LazyProviders.lazyOf(viewModelComponent.transferInvokerProvider),
                    accountsDataSourceProvider,
                    cardsDataSourceProvider,
                    LazyProviders.lazyOf(viewModelComponent.cashBackCommissionProvider),
                )

                // Reached through transferInvokerProvider. Each get() makes a new TransferInvoker
                // around paymentsRepository().
                16 -> TransferInvoker(paymentsRepository())
                // Reached through cashBackCommissionProvider. Each get() wraps the confirm-OTP
                // repository in a new service.
                17 -> CashBackCommissionService(confirmOtpRepositoryProvider.get())
                // The accounts data source is passed as a provider while the payment API is
                // resolved here, so only the payment API's provider runs at construction.
                18 -> CategoriesViewModel(
                    SingletonComponentImpl.cashbackCategoriesRepository(this), accountsDataSourceProvider, paymentApiProvider.get()
                )

                // Uses a new ResourceProvider from createAndroidContext together with the auth
                // repository, preferences and session data.
                19 -> ChangeCodewordViewModel(
                    createAndroidContext(viewModelComponent), authRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get()
                )

                // LazyStorage receives a lazy wrapper around lazyStorageProvider rather than its
                // value, so building this view model does not call that provider's get(). Id 100
                // builds its storage the same way.
                20 -> CheckPhotoViewModel(
                    SingletonComponentImpl.sessionManager(this),
                    authRepositoryProvider.get(),
                    sharedPreferencesProvider.get(),
                    sessionDataProvider.get(),
                    SingletonComponentImpl.sdkConfig(this), viewModelComponent.savedStateHandle,
                    LazyStorage(LazyProviders.lazyOf(lazyStorageProvider))
                )

                // Needs only the auth repository and session data, unlike most auth screens here,
                // which also take preferences.
                21 -> CheckSecretViewModel(
                    authRepositoryProvider.get(), sessionDataProvider.get()
                )

                // The interactor, and the mapper chain inside it, are built by the companion
                // helper for each new view model.
                22 -> CheckVehicleViewModel(
                    createCheckVehicleInteractor(viewModelComponent),
                )

                // The insurance ChequeViewModel takes the shared handle first and an interactor
                // from createChequeInteractor.
                23 -> ChequeViewModel(
                    viewModelComponent.savedStateHandle, createChequeInteractor(viewModelComponent),
                )

                // Written with its full package to avoid the insurances ChequeViewModel imported
                // above. Its three interactors come from separate companion calls. Each of those
                // calls goes through SingletonComponentImpl.tinkoffRepository on its own.
                24 -> uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeViewModel(
                    viewModelComponent.savedStateHandle,
                    createPaymentsInteractor(viewModelComponent),
                    createSecurityInteractor(viewModelComponent),
                    createTransferInteractor(viewModelComponent)
                )

                // Ids 25 and 102 are both built from the paid application repository and nothing
                // else.
                25 -> ConfirmPhoneViewModel(
                    paidApplicationRepositoryProvider.get()
                )

                // ConfirmationViewModel depends only on the shared SavedStateHandle, so all of its
                // input comes from saved state.
                26 -> ConfirmationViewModel(
                    viewModelComponent.savedStateHandle
                )

                // The contact repository passed here is a ContactFundsRepository built by the
                // companion over the contact transfer repository.
                27 -> ContactGetFundsViewModel(
                    viewModelComponent.savedStateHandle, SingletonComponentImpl.sdkConfig(this), createContactRepository(viewModelComponent)
                )

                // Both the picker repository and the interactor wrap the contact transfer
                // repository, through separate static calls.
                28 -> ContactReceiverViewModel(
                    createContactPickerRepository(viewModelComponent), createContactInteractor(viewModelComponent), SingletonComponentImpl.sdkConfig(this)
                )

                // The contacts repository is cast to ContactsRepository, with the same build-time
                // ClassCastException behaviour as the other casts in this method.
                29 -> ContactViewModel(
                    contactsRepositoryProvider.get() as ContactsRepository, sessionDataProvider.get()
                )

                // The interactor builds its own CountriesRepository around the money transfer API
                // on each call.
                30 -> CountriesViewModel(
                    createCountriesInteractor(viewModelComponent)
                )

                31 -> CreditCardViewModel(
                    otpRepositoryProvider.get(), sessionDataProvider.get(), sharedPreferencesProvider.get()
                )

                32 -> CreditDetailsViewModel(
                    mainRepositoryProvider.get(), sessionDataProvider.get()
                )

                // Ids 33 and 34 take similar inputs in different orders. sdkConfig comes first
                // here and last in id 34, and id 34 adds the session manager, so arguments follow
                // each constructor and not a shared order.
                33 -> CreditViewModel(
                    SingletonComponentImpl.sdkConfig(this),
                    otpRepositoryProvider.get(),
                    mainRepositoryProvider.get(),
                    sharedPreferencesProvider.get(),
                    sessionDataProvider.get(),
                )

                34 -> CreditsViewModel(
                    SingletonComponentImpl.sessionManager(this),
                    otpRepositoryProvider.get(),
                    mainRepositoryProvider.get(),
                    sharedPreferencesProvider.get(),
                    sessionDataProvider.get(),
                    SingletonComponentImpl.sdkConfig(this),
                )

                // Two separate CrossConversionRepository objects are created for one view model.
                // One is inside the CardCalcUseCase from createCardsInteractor and one is inside
                // the interactor. Both wrap the same crossConversionApiProvider result. The two
                // data sources are resolved and cast here, unlike branches that pass the providers
                // themselves.
                35 -> CrossConversionViewModel(
                    viewModelComponent.savedStateHandle,
                    currencyRatesRepositoryProvider.get(),
                    createCardsInteractor(viewModelComponent),
                    createCrossConversionInteractor(viewModelComponent),
                    cardsDataSourceProvider.get() as CardsDataSource,
                    accountsDataSourceProvider.get() as AccountsDataSource,
                )

                // Ids 36, 37 and 39 all read depositRepositoryProvider, and id 38 does too.
                36 -> DepositDetailsViewModel(
                    depositRepositoryProvider.get()
                )

                37 -> DepositOfUserInfoViewModel(
                    depositRepositoryProvider.get(), analyticsProvider.get()
                )

                // The interactor from createDepositInteractor brings its own DepositApi, separate
                // from the deposit repository passed alongside it.
                38 -> DepositWithdrawalViewModel(
                    viewModelComponent.savedStateHandle,
                    SingletonComponentImpl.sessionManager(this),
                    depositRepositoryProvider.get(),
                    createDepositInteractor(viewModelComponent),
                    sharedPreferencesProvider.get(),
                    accountsDataSourceProvider.get() as AccountsDataSource,
                    sessionDataProvider.get(),
                )

                // A full DepositsInteractor with new mappers and loader is built for each view
                // model. depositRepositoryProvider.get() is called twice, once for the loader and
                // once for the view model. Whether both calls return one object depends on that
                // provider.
                39 -> DepositsViewModel(
                    DepositsInteractor(
                        cardsDataSourceProvider.get() as CardsDataSource,
                        accountsDataSourceProvider.get() as AccountsDataSource,
                        DepositsLoader(depositRepositoryProvider.get()),
                        DepositMapper(
                            CurrencyMapper(),
                            AmountFormatter(),
                            TermMapper(),
                            RateMapper(),
                        ),
                    ),
                    depositRepositoryProvider.get(),
                    mainRepositoryProvider.get(),
                    SingletonComponentImpl.sessionManager(this),
                    sharedPreferencesProvider.get(),
                    sessionDataProvider.get(),
                    analyticsProvider.get(),
                    SingletonComponentImpl.sdkConfig(this),
                )

                // The validator and mapper are new per build, and each lookup use case gets the
                // insurance repository through its own static call.
                40 -> DriverViewModel(
                    viewModelComponent.savedStateHandle,
                    DriverFormValidator(),
                    DriverMapper(),
                    PersonLookupUseCase(SingletonComponentImpl.insuranceRepository(viewModelComponent.singletonComponent)),
                    LicenseLookupUseCase(SingletonComponentImpl.insuranceRepository(viewModelComponent.singletonComponent)),
                )

                // The saved state handle comes first, followed by the item repository that ids 2,
                // 3, 48, 99, 101 and 104 also use.
                41 -> EditHomeFragmentVMImpl(
                    viewModelComponent.savedStateHandle, itemRepositoryProvider.get()
                )

                // FacePayViewModel takes the session manager, the API data source, preferences and
                // session data.
                42 -> FacePayViewModel(
                    SingletonComponentImpl.sessionManager(this),
                    apiDataSourceProvider.get(),
                    sharedPreferencesProvider.get(),
                    sessionDataProvider.get()
                )

                43 -> FinanceViewModel(
                    currencyRatesRepositoryProvider.get()
                )

                44 -> ForeignCurrencyViewModel(
                    cardsDataSourceProvider.get() as CardsDataSource,
                    accountsDataSourceProvider.get() as AccountsDataSource,
                    viewModelComponent.savedStateHandle
                )

                // The use case wraps the contact transfer repository reached through
                // viewModelComponent.singletonComponent. The accounts data source is resolved and
                // cast here.
                45 -> GetTransactionContactViewModel(
                    TransferListByTrnUseCase(SingletonComponentImpl.contactTransferRepository(viewModelComponent.singletonComponent)),
                    accountsDataSourceProvider.get() as AccountsDataSource,
                    SingletonComponentImpl.sdkConfig(this),
                )

                // Takes no arguments, so every call returns a new instance with no injected state.
                46 -> HomeComponentViewModel()
                // The accounts data source is passed as a provider, while every other input is
                // resolved before the constructor runs.
                47 -> HomeViewModel(
                    mainMonitoringRepositoryProvider.get(),
                    homeRepositoryProvider.get(),
                    accountsDataSourceProvider,
                    currencyRatesRepositoryProvider.get(),
                    sessionDataProvider.get(),
                    sharedPreferencesProvider.get(),
                    mainRepositoryProvider.get(),
                    SingletonComponentImpl.sessionManager(this)
                )

                48 -> HomesListFragmentVMImpl(
                    itemRepositoryProvider.get(), servicesRepositoryProvider.get(), sharedPreferencesProvider.get(), valueProviderProvider.get()
                )

                // Besides the repository, the HCE API and three Humo listeners are each taken from
                // their own provider.
                49 -> HumoPayViewModel(
                    humoPayRepositoryProvider.get(),
                    sharedPreferencesProvider.get(),
                    sessionDataProvider.get(),
                    hceApiProvider.get(),
                    humoWalletListenerProvider.get(),
                    humoCardListenerProvider.get(),
                    humoTransactionListenerProvider.get(),
                )

                50 -> InputCardViewModel(
                    cardLookupRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get(), SingletonComponentImpl.sdkConfig(this),
                )

                51 -> InvoicesViewModel(
                    SingletonComponentImpl.invoiceRepository(this), sharedPreferencesProvider.get(),
                )

                // Three use cases and a validator are built here. Each use case gets the insurance
                // repository through a separate static call. The policy mapper gets new text and
                // price helpers.
                52 -> IssuingViewModel(
                    viewModelComponent.savedStateHandle,
                    IssuePolicyUseCase(
                        SingletonComponentImpl.insuranceRepository(viewModelComponent.singletonComponent),
                        PolicyMapper(TextMapper(), PriceFormatter())
                    ),
                    LicenseLookupUseCase(SingletonComponentImpl.insuranceRepository(viewModelComponent.singletonComponent)),
                    PolicyValidator(),
                    PersonLookupUseCase(SingletonComponentImpl.insuranceRepository(viewModelComponent.singletonComponent))
                )

                53 -> LangViewModel(appLanguageProvider.get(), sharedPreferencesProvider.get())
                // Three use cases each wrap their own paymentsRepository() call. The cards data
                // source is passed as a provider.
                54 -> LegacyPayViewModel(
                    LegacyPayUseCase(paymentsRepository()),
                    viewModelComponent.savedStateHandle,
                    CheckUseCase(paymentsRepository()),
                    ServiceInfoUseCase(paymentsRepository()),
                    cardsDataSourceProvider,
                )

                // LivenessViewModel depends only on session data, preferences and analytics, with
                // no auth repository.
                55 -> LivenessViewModel(
                    sessionDataProvider.get(),
                    sharedPreferencesProvider.get(),
                    analyticsProvider.get()
                )

                // Receives the Retrofit instance itself rather than an API built from it.
                56 -> LocationPickerViewModel(
                    retrofitProvider.get()
                )

                57 -> MainMonitoringViewModel(
                    mainMonitoringRepositoryProvider.get()
                )

                // Builds the moneysend MainViewModel imported at the top. Its CountriesUseCase
                // gets a new CountriesRepository over moneyTransferApiProvider and a new
                // CountryMapper.
                58 -> {
                    // Built only for the parameter checks of the binding and then discarded.
                    val countriesRepository = CountriesRepository(viewModelComponent.singletonComponent.moneyTransferApiProvider.get())
                    val countryMapper = CountryMapper()
                    MainViewModel(
                        MoneySendStateMapper(),
                        legacyCardsStoreProvider.get(),
                        CountriesUseCase(
                            CountriesRepository(
                                viewModelComponent.singletonComponent.moneyTransferApiProvider.get()
                            ), CountryMapper()
                        )
                    )
                }

                // Builds the retail MainViewModel, named in full because the import refers to the
                // moneysend one. Every dependency is read into a local first, so the providers run
                // in the order written. The three values taken through appDepsProvider each pass
                // the not-null check before use: session store, session store holder and card
                // wallet database. deviceRegistryProvider and asyncStepHandlerProvider are passed
                // unresolved.
                59 -> {
                    // The same appDepsProvider is read three times in this branch and used through
                    // three different views: SessionStoreDeps here, SessionStoreHolderDeps below,
                    // and a direct legacyCardWalletDatabase() call.
                    val sessionStoreDeps: SessionStoreDeps = appDepsProvider.get()
                    val sessionStore = sessionStoreDeps.sessionStore()
                    ProvisionChecks.checkNotNullFromProvides(sessionStore)
                    val sessionStoreHolderDeps: SessionStoreHolderDeps = appDepsProvider.get()
                    val sessionStoreHolder = sessionStoreHolderDeps.sessionStoreHolder()
                    ProvisionChecks.checkNotNullFromProvides(sessionStoreHolder)
                    val authRepository = authRepositoryProvider.get()
                    val profileRepository = profileRepositoryProvider.get()
                    val mainRepository = mainRepositoryProvider.get()
                    val cardsRepository = cardsRepositoryProvider.get()
                    val servicesRepository = servicesRepositoryProvider.get()
                    val preferences: SharedPreferences = sharedPreferencesProvider.get()
                    val sessionData = sessionDataProvider.get()
                    val legacyCardWalletDatabase: LegacyCardWalletDatabase = appDepsProvider.get().legacyCardWalletDatabase()
                    ProvisionChecks.checkNotNullFromProvides(legacyCardWalletDatabase)
                    val invoiceRepository = SingletonComponentImpl.invoiceRepository(this)
                    val mainMonitoringRepository = mainMonitoringRepositoryProvider.get()
                    val savedCardsRepository = savedCardsRepositoryProvider.get()
                    val sdkConfig = SingletonComponentImpl.sdkConfig(this)
                    val sessionManager = SingletonComponentImpl.sessionManager(this)
                    // CheckUseCase is new per build and wraps paymentsRepository(), as in ids 5,
                    // 54 and 80.
                    val checkUseCase = CheckUseCase(paymentsRepository())
                    val paymentApi = paymentApiProvider.get()
                    val model = uz.gallenex.retail.ui.main.MainViewModel(
                        sessionStore,
                        sessionStoreHolder,
                        authRepository,
                        profileRepository,
                        mainRepository,
                        cardsRepository,
                        servicesRepository,
                        preferences,
                        sessionData,
                        legacyCardWalletDatabase,
                        invoiceRepository,
                        mainMonitoringRepository,
                        savedCardsRepository,
                        sdkConfig,
                        sessionManager,
                        checkUseCase,
                        paymentApi,
                        deviceRegistryProvider,
                        asyncStepHandlerProvider,
                    )
                    // depositRepository and attoCardRepository are assigned after the constructor
                    // returns, so neither the constructor nor an init block can see them. They are
                    // set before the model leaves this branch. No other branch in this method sets
                    // properties after construction. component is the same singleton that serves
                    // as the with receiver.
                    val component = viewModelComponent.singletonComponent
                    model.depositRepository = component.depositRepositoryProvider.get()
                    // A new AttoCardsRepository around the Atto card API is built for each retail
                    // MainViewModel, as in id 5.
                    model.attoCardRepository = AttoCardsRepository(component.attoCardApiProvider.get())
                    model
                }

                // The interactor, mapper and exchange-rate use case are new per build. The rates
                // use case combines the exchange and currency-rate repositories.
                60 -> MasterExchangeViewModel(
                    MasterExchangeInteractor(
                        cardsDataSourceProvider.get() as CardsDataSource,
                        accountsDataSourceProvider.get() as AccountsDataSource,
                        ExchangeMapper(),
                        ExchangeRatesUseCase(
                            exchangeRepositoryProvider.get(),
                            currencyRatesRepositoryProvider.get(),
                        ),
                    ),
                    SingletonComponentImpl.sdkConfig(this),
                    viewModelComponent.savedStateHandle
                )

                // Combines the shared handle, the invoice repository from the static builder, and
                // a resolved cards data source.
                61 -> MerchantPayViewModel(
                    viewModelComponent.savedStateHandle,
                    SingletonComponentImpl.invoiceRepository(this),
                    cardsDataSourceProvider.get() as CardsDataSource,
                )

                // The Retrofit instance is reached through activityRetainedComponent rather than
                // the with receiver.
                62 -> {
                    val apiClient = viewModelComponent.activityRetainedComponent.singletonComponent.retrofitProvider.get()
                    // Retrofit.create returns a new implementation of MoneySendApi on each call,
                    // so every MoneySendViewModel has its own API object and its own
                    // MoneySendRepository around it.
                    val moneySendApi = apiClient.create(MoneySendApi::class.java)
                    ProvisionChecks.checkNotNullFromProvides(moneySendApi)
                    MoneySendViewModel(
                        MoneySendRepository(moneySendApi),
                        cardsDataSourceProvider,
                    )
                }

                // MonitoringViewModel takes only the monitoring paging repository.
                63 -> MonitoringViewModel(
                    monitoringPagingRepositoryProvider.get(),
                )

                64 -> MyGovServiceFieldsViewModel(
                    myGovServiceFieldsRepositoryProvider.get()
                )

                65 -> MyGovServiceInfoViewModel(
                    myGovServiceInfoRepositoryProvider.get(),
                )

                66 -> MyGovViewModel(
                    myGovViewRepositoryProvider.get(),
                )

                67 -> MyGovWebViewModel(
                    myGovRepositoryProvider.get(),
                )

                // A new paging source and holder chain is built over newsApiProvider for each
                // NewsViewModel.
                68 -> NewsViewModel(
                    NewsPagingHolder(
                        NewsPagingSource(
                            viewModelComponent.singletonComponent.newsApiProvider.get(),
                        )
                    )
                )

                69 -> NotClientSecondDeviceViewModel(
                    authRepositoryProvider.get(),
                )

                // sdkConfig comes first, followed by a new ResourceProvider and the cards, OTP and
                // session inputs.
                70 -> OTPDialogViewModel(
                    SingletonComponentImpl.sdkConfig(this),
                    createAndroidContext(viewModelComponent),
                    cardsRepositoryProvider.get(),
                    otpRepositoryProvider.get(),
                    sessionDataProvider.get(),
                )

                // This OTPViewModel depends only on the shared SavedStateHandle.
                71 -> OTPViewModel(
                    viewModelComponent.savedStateHandle,
                )

                // Written with its full package to avoid the moneysend OTPViewModel. The confirm
                // and resend use cases each reach tinkoffRepository separately, and the result
                // mapper chain is new per build.
                72 -> uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPViewModel(
                    viewModelComponent.savedStateHandle,
                    ConfirmTransferUseCase(
                        SingletonComponentImpl.tinkoffRepository(viewModelComponent.singletonComponent),
                        TransferResultMapper(
                            AmountMapper(),
                            ReceiversMapper(ReceiverMapper()),
                        ),
                    ),
                    ResendOtpUseCase(SingletonComponentImpl.tinkoffRepository(viewModelComponent.singletonComponent)),
                )

                // OrderCardViewModel adds the currency-rate repository to the usual session
                // manager, main repository, preferences and session data.
                73 -> OrderCardViewModel(
                    SingletonComponentImpl.sessionManager(this),
                    mainRepositoryProvider.get(),
                    sharedPreferencesProvider.get(),
                    sessionDataProvider.get(),
                    currencyRatesRepositoryProvider.get(),
                )

                // Both use cases get the insurance repository through separate static calls. The
                // price mapper gets a new formatter.
                74 -> OsagoViewModel(
                    OsagoCalcUseCase(
                        SingletonComponentImpl.insuranceRepository(viewModelComponent.singletonComponent),
                        PolicyPriceMapper(PriceFormatter())
                    ),
                    OsagoTermsUseCase(SingletonComponentImpl.insuranceRepository(viewModelComponent.singletonComponent)),
                )

                // Id 75 uses the shared SavedStateHandle as its only input.
                75 -> PaidApplicationPaymentViewModel(
                    viewModelComponent.savedStateHandle
                )

                // PartnersViewModel takes no arguments.
                76 -> PartnersViewModel()
                // Ids 77, 78 and 103 take the same three inputs in the same order.
                77 -> PaymentCreditChequeViewModel(
                    paymentRepositoryHolderProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get()
                )

                78 -> PaymentCreditViewModel(
                    paymentRepositoryHolderProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get()
                )

                // PaymentFragmentVMImpl takes no arguments, unlike the other myhome view models.
                79 -> PaymentFragmentVMImpl()
                // Three use cases each wrap their own paymentsRepository() call. The Anor database
                // comes from its provider.
                80 -> PaymentInputsViewModel(
                    viewModelComponent.savedStateHandle,
                    ServiceFieldsUseCase(paymentsRepository()),
                    CheckUseCase(paymentsRepository()),
                    ServiceValidationUseCase(paymentsRepository()),
                    anorDatabaseProvider.get(),
                )

                // Passes the session manager where ids 77 and 78 pass session data.
                81 -> PaymentPhoneViewModel(
                    paymentRepositoryHolderProvider.get(), sharedPreferencesProvider.get(), SingletonComponentImpl.sessionManager(this)
                )

                // The policy payment use case and price mapper are new per build. The cards data
                // source is resolved and cast.
                82 -> PaymentViewModel(
                    viewModelComponent.savedStateHandle,
                    PolicyPaymentUseCase(
                        SingletonComponentImpl.insuranceRepository(viewModelComponent.singletonComponent),
                        PolicyPriceMapper(PriceFormatter())
                    ),
                    cardsDataSourceProvider.get() as CardsDataSource,
                )

                // The shared handle comes first, followed by repositories, preferences, session
                // data, the Anor database and the payment API.
                83 -> PaymentsViewModel(
                    viewModelComponent.savedStateHandle,
                    paymentRepositoryHolderProvider.get(), mainRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get(),
                    anorDatabaseProvider.get(),
                    paymentApiProvider.get(),
                )

                // PdfViewerViewModel takes no arguments.
                84 -> PdfViewerViewModel()
                85 -> PrecheckViewModel(
                    moneySendPrecheckRepositoryProvider.get()
                )

                86 -> ProfileViewModel(
                    profileRepositoryProvider.get(),
                )

                // The main repository is read into a local before preferences and session data.
                // Ids 87, 93 and 112 follow this same pattern.
                87 -> {
                    val mainRepository = mainRepositoryProvider.get()
                    PushViewModel(
                        sharedPreferencesProvider.get(), mainRepository, sessionDataProvider.get()
                    )
                }

                // QrScanViewModel receives the payments repository directly, with no use case
                // around it.
                88 -> QrScanViewModel(
                    paymentsRepository()
                )

                // The cards and main repositories are passed together with session data.
                89 -> RassrochkiViewModel(
                    cardsRepositoryProvider.get(), mainRepositoryProvider.get(), sessionDataProvider.get(),
                )

                // Four use cases are built, each reaching tinkoffRepository through its own static
                // call. The mappers are all new, including five separate ReceiverMapper instances.
                90 -> ReceiversViewModel(
                    GetReceiversUseCase(
                        SingletonComponentImpl.tinkoffRepository(viewModelComponent.singletonComponent),
                        ReceiversMapper(ReceiverMapper()),
                        ReceiverMapper()
                    ),
                    SaveReceiverUseCase(
                        SaveReceiverRepository(
                            SingletonComponentImpl.tinkoffRepository(viewModelComponent.singletonComponent),
                            ReceiverRequestMapper(ReceiverMapper()),
                        ),
                    ),
                    CreateTransferUseCase(
                        SingletonComponentImpl.tinkoffRepository(viewModelComponent.singletonComponent),
                        TransferResultMapper(AmountMapper(), ReceiversMapper(ReceiverMapper()))
                    ),
                    DeleteReceiverUseCase(
                        SingletonComponentImpl.tinkoffRepository(viewModelComponent.singletonComponent),
                        ReceiverMapper()
                    ),
                )

                // RecipientSearch.Impl wraps paymentsRepository() and is new per build.
                91 -> RecipientViewModel(
                    RecipientSearch.Impl(paymentsRepository()),
                    SingletonComponentImpl.sdkConfig(this),
                    viewModelComponent.savedStateHandle,
                )

                // RemoteIdentificationViewModel takes preferences and the remote identification
                // repository.
                92 -> RemoteIdentificationViewModel(
                    sharedPreferencesProvider.get(), remoteIdentificationRepositoryProvider.get()
                )

                93 -> {
                    val mainRepository = mainRepositoryProvider.get()
                    val sessionData = sessionDataProvider.get()
                    RepayCreditViewModel(
                        sharedPreferencesProvider.get(), mainRepository, sessionData
                    )
                }

                // Built from the card-to-card repository only.
                94 -> RequestMoneyViewModel(
                    cardToCardRepositoryProvider.get()
                )

                // Id 95 adds session data to the check-account repository that id 96 uses alone.
                95 -> RequisitePayViewModel(
                    checkAccountRepositoryProvider.get(), sessionDataProvider.get()
                )

                96 -> RequisiteViewModel(
                    checkAccountRepositoryProvider.get()
                )

                // Id 97 adds preferences to the auth repository and session data that id 98 takes.
                97 -> ResetCodeViewModel(
                    authRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get()
                )

                98 -> ResetSecretViewModel(
                    authRepositoryProvider.get(), sessionDataProvider.get()
                )

                // Id 99 uses the item repository as its only input.
                99 -> SavedPaymentsFragmentVMImpl(
                    itemRepositoryProvider.get(),
                )

                // sharedPreferencesProvider.get() is called twice, once inside
                // RemoveFingerPrintImpl and once for the view model. The storage is wrapped
                // lazily, as in id 20.
                100 -> SecurityViewModel(
                    RemoveFingerPrintImpl(
                        otpBotRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get()
                    ),
                    LazyStorage(LazyProviders.lazyOf(lazyStorageProvider)),
                    SingletonComponentImpl.sessionManager(this),
                    sharedPreferencesProvider.get(),
                )

                // Same inputs and fetch order as id 3: item repository first, then payment
                // repository, passed in constructor order.
                101 -> {
                    val itemRepository = itemRepositoryProvider.get()
                    val paymentRepository = paymentRepositoryHolderProvider.get()
                    SingleHomeFragmentVMImpl(
                        sharedPreferencesProvider.get(), paymentRepository, itemRepository
                    )
                }

                102 -> StrangerCardViewModel(
                    paidApplicationRepositoryProvider.get()
                )

                103 -> SubChequeViewModel(
                    paymentRepositoryHolderProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get()
                )

                // The shared handle comes first, followed by the item repository.
                104 -> SubServicesFragmentVMImpl(
                    viewModelComponent.savedStateHandle, itemRepositoryProvider.get()
                )

                // TkbExchangeViewModel shares the exchange repository provider with id 60.
                105 -> TkbExchangeViewModel(
                    tkbExchangeRepositoryProvider.get(), exchangeRepositoryProvider.get(), sharedPreferencesProvider.get()
                )

                106 -> TkbViewModel(
                    tkbHistoryRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionDataProvider.get()
                )

                // The transfer invoker is a lazy wrapper over this component's id 16 provider. The
                // cards and accounts data sources are passed as providers, so none of the three is
                // resolved here.
                107 -> TransferP2PViewModel(
                    viewModelComponent.savedStateHandle,
                    cardsDataSourceProvider,
                    LazyProviders.lazyOf(viewModelComponent.transferInvokerProvider),
                    accountsDataSourceProvider,
                    cardToCardRepositoryProvider.get(),
                    sharedPreferencesProvider.get(),
                    SingletonComponentImpl.sdkConfig(this),
                )

                // Takes a lazy TransferInvoker from id 16 like ids 15 and 107, next to a resolved
                // card-to-card repository.
                108 -> TransferToCardViewModel(
                    cardToCardRepositoryProvider.get(),
                    sharedPreferencesProvider.get(),
                    LazyProviders.lazyOf(viewModelComponent.transferInvokerProvider),
                    sessionDataProvider.get()
                )

                // The commission and check use cases each reach tinkoffRepository separately and
                // get new mappers. The cards data source is resolved and cast.
                109 -> TransferViewModel(
                    viewModelComponent.savedStateHandle,
                    TransferCommissionUseCase(
                        SingletonComponentImpl.tinkoffRepository(viewModelComponent.singletonComponent),
                        CommissionMapper(),
                    ),
                    TransferCheckUseCase(
                        SingletonComponentImpl.tinkoffRepository(viewModelComponent.singletonComponent),
                        AmountMapper(),
                        ReceiverMapper(),
                    ),
                    cardsDataSourceProvider.get() as CardsDataSource,
                )

                // UniversalOTPViewModel takes a new ResourceProvider from createAndroidContext
                // alongside the session manager.
                110 -> UniversalOTPViewModel(
                    SingletonComponentImpl.sessionManager(this),
                    createAndroidContext(viewModelComponent),
                    authRepositoryProvider.get(),
                    sessionDataProvider.get(),
                )

                // The context wrapper comes first, then the shared handle and the P2P OTP
                // repository.
                111 -> VerificationViewModel(
                    createAndroidContext(viewModelComponent),
                    viewModelComponent.savedStateHandle,
                    p2pOtpRepositoryProvider.get()
                )

                112 -> {
                    val mainRepository = mainRepositoryProvider.get()
                    VirtualMasterViewModel(
                        sharedPreferencesProvider.get(), mainRepository, sessionDataProvider.get()
                    )
                }

                // The monitoring loader is new per build, as in ids 5 and 13.
                113 -> WalletsBigViewModel(
                    cardsRepositoryProvider.get(),
                    BigCardsMonitoringLoader(viewModelComponent.singletonComponent.mainMonitoringRepositoryProvider.get()),
                    cardsDataSourceProvider.get() as CardsDataSource,
                )

                // Ids 51 and 114 both use the invoice repository from the static builder together
                // with preferences.
                114 -> WidgetViewModel(
                    SingletonComponentImpl.invoiceRepository(this), sharedPreferencesProvider.get()
                )

                // ZayavkiViewModel takes the main repository and session data.
                115 -> ZayavkiViewModel(
                    mainRepositoryProvider.get(), sessionDataProvider.get()
                )

                else -> throw AssertionError(id)
            } as T
        }
    }

    /**
     * Static builders for collaborators that several branches need. Each takes the component
     * explicitly, reads its inputs from component.singletonComponent and returns a new object on
     * every call. They keep no state, so calling one twice yields two separate objects, even when
     * the singleton values inside them are shared.
     */
    companion object {
        @JvmStatic
        fun createCountriesInteractor(component: ViewModelComponentImpl): CountriesInteractor = CountriesInteractor(
            CountriesRepository(component.singletonComponent.moneyTransferApiProvider.get()),
            CountryMapper()
        )

        @JvmStatic
        fun createCardsInteractor(component: ViewModelComponentImpl): CardCalcUseCase = CardCalcUseCase(
            ConversionMapper(),
            CrossConversionRepository(component.singletonComponent.crossConversionApiProvider.get())
        )

        @JvmStatic
        fun createCheckVehicleInteractor(component: ViewModelComponentImpl): CheckVehicleInteractor = CheckVehicleInteractor(
            SingletonComponentImpl.insuranceRepository(component.singletonComponent),
            VehicleMapper(
                TextMapper(),
                VehicleInfoMapper(),
            ),
        )

        @JvmStatic
        fun createContactInteractor(component: ViewModelComponentImpl): ContactInteractor = ContactInteractor(
            SingletonComponentImpl.contactTransferRepository(component.singletonComponent)
        )

        @JvmStatic
        fun createCrossConversionInteractor(component: ViewModelComponentImpl): CrossConversionInteractor = CrossConversionInteractor(
            CrossConversionRepository(component.singletonComponent.crossConversionApiProvider.get()), CoroutineLauncher()
        )

        @JvmStatic
        fun createDepositInteractor(component: ViewModelComponentImpl): DepositInteractor {
            val singletonComponent = component.singletonComponent
            val confirmOtpRepository = singletonComponent.confirmOtpRepositoryProvider.get()
            val userData = singletonComponent.userDataProvider.get()
            val apiClient = singletonComponent.retrofitProvider.get()
            val depositApi = apiClient.create(DepositApi::class.java)
            ProvisionChecks.checkNotNullFromProvides(depositApi)
            return DepositInteractor(confirmOtpRepository, userData, depositApi)
        }

        @JvmStatic
        fun createChequeInteractor(component: ViewModelComponentImpl): ChequeInteractor = ChequeInteractor(
            SingletonComponentImpl.insuranceRepository(component.singletonComponent)
        )

        /**
         * Used by id 24. It returns an interactor built with no arguments.
         */
        @JvmStatic
        fun createPaymentsInteractor(component: ViewModelComponentImpl): PaymentsInteractor {
            // The repository is requested for the binding but not passed on.
            SingletonComponentImpl.tinkoffRepository(component.singletonComponent)
            return PaymentsInteractor()
        }

        /**
         * Used by id 24. It wraps the tinkoff repository.
         */
        @JvmStatic
        fun createTransferInteractor(component: ViewModelComponentImpl): TransferInteractor = TransferInteractor(
            SingletonComponentImpl.tinkoffRepository(component.singletonComponent)
        )

        /**
         * Used by id 24. It wraps the tinkoff repository through its own static call.
         */
        @JvmStatic
        fun createSecurityInteractor(component: ViewModelComponentImpl): SecurityInteractor = SecurityInteractor(
            SingletonComponentImpl.tinkoffRepository(component.singletonComponent)
        )

        /**
         * Used by id 5. It combines paymentsRepository() with the payment API taken from the
         * singleton.
         */
        @JvmStatic
        fun createAtoInteractor(component: ViewModelComponentImpl): AttoInteractor {
            val singletonComponent = component.singletonComponent
            return AttoInteractor(
                singletonComponent.paymentsRepository(),
                singletonComponent.paymentApiProvider.get()
            )
        }

        /**
         * Used by ids 1, 6, 19, 70, 110 and 111. It reads the context from the singleton's context
         * module, applies the not-null check, and wraps the context in a new ResourceProvider.
         */
        @JvmStatic
        fun createAndroidContext(component: ViewModelComponentImpl): ResourceProvider {
            val context: Context = component.singletonComponent.contextModule.context
            ProvisionChecks.checkNotNullFromProvides(context)
            return ResourceProvider(context)
        }

        /**
         * Used by id 27. It wraps the contact transfer repository in a ContactFundsRepository.
         */
        @JvmStatic
        fun createContactRepository(component: ViewModelComponentImpl): ContactFundsRepository = ContactFundsRepository(
            SingletonComponentImpl.contactTransferRepository(component.singletonComponent)
        )

        /**
         * Used by id 28. It places a ContactPickerDataSource between the picker repository and the
         * contact transfer repository.
         */
        @JvmStatic
        fun createContactPickerRepository(component: ViewModelComponentImpl): ContactPickerRepository = ContactPickerRepository(
            ContactPickerDataSource(
                SingletonComponentImpl.contactTransferRepository(component.singletonComponent)
            )
        )
    }
}
