/*
 * Routes a home banner click by its product type string to the matching screen, opening fragments
 * through UiUtils on the activity's fragment manager or calling helpers on the host HomeFragment.
 * Every branch ends by tracking a BannerClickEvent with the same product type, after the
 * navigation step. Types that match no branch, null included, fall through to the card order
 * screen.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.card.order.args.CardsOrderArgs
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.retail.ui.deposit.model.DepositAction
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * Holds the HomeFragment for its activity, navigation helpers and event dispatcher, so clicks must
 * arrive while it is attached.
 */
internal class MainBannerClickHandler(private val fragment: HomeFragment) :
    BankProductsAdapter.BannerClickListener {

    override fun onBannerClick(bankProductsResponse: BankProductsModel) {
        when (bankProductsResponse.productType) {
            "INSTALLMENT" -> {
                Analytics.logInstallmentEntry(InstallmentAnalyticsSource.MAIN_BANNER)
                fragment.openInstallmentFlow()
                fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
            }
            "CARD" -> {
                // requireActivity throws IllegalStateException if the fragment is detached; CARD
                // pushes the order screen onto the back stack with flow "main" and entry point
                // "Main_banner".
                UiUtils.openFragment(fragment.requireActivity().supportFragmentManager,
                    CardsOrderFragment.Factory.newInstance(
                        CardsOrderArgs(
                            flow = "main", entryPoint = "Main_banner"
                        )
                    ),
                    addToBackStack = true,
                    animate = true
                )
                fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
            }
            "REMOTE_IDENTIFICATION" -> {
                (fragment.activity as? MainActivity)?.launchIdentification(
                    RemoteIdentificationFeatureParams(RemoteIdentificationEntryFlow.MainBanner)
                )
                // When the host activity is not a MainActivity, identification is not launched,
                // but the click is still tracked.
                fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
            }
            "DEPOSIT", "REMOTE_PROMOTION" -> {
                // DEPOSIT and REMOTE_PROMOTION share this branch, passing the OPEN_ALL_DEPOSITS
                // ordinal and 0L to the deposits screen.
                fragment.openDepositsScreen(DepositAction.OPEN_ALL_DEPOSITS.ordinal, 0L)
                fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
            }
            "CREDIT" -> {
                // A CREDIT banner whose id is 3 takes the same installment path as INSTALLMENT;
                // any other id, for example 5, logs a credit entry and opens taken credits with
                // the payment schedule shown.
                if (bankProductsResponse.id == 3L) {
                    Analytics.logInstallmentEntry(InstallmentAnalyticsSource.MAIN_BANNER)
                    fragment.openInstallmentFlow()
                    fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
                } else {
                    Analytics.logCreditEntry(CreditAnalyticsSource.MAIN_BANNER)
                    UiUtils.openFragment(fragment.requireActivity().supportFragmentManager,
                        TakenCreditsFragment.Factory.getInstance(
                            openPaymentSchedule = true, flow = "banner", parent = "Main",
                            entryPoint = TakenCreditsEntryPoint.MAIN_BANNER
                        ),
                        addToBackStack = true,
                        animate = true
                    )
                    fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
                }
            }
            "P2P_PROMO" -> {
                UiUtils.openFragment(fragment.requireActivity().supportFragmentManager,
                    TransactionsMainFlowFragment.Factory.create(
                        TransactionFlowEntryPoint.Main
                    ),
                    addToBackStack = true,
                    animate = true
                )
                fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
            }
            "TRIA_SETTING" -> {
                // TRIA_SETTING hands the whole banner model to onCreditClick, then dispatches
                // "home_banner_mastercard".
                fragment.onCreditClick(bankProductsResponse)
                fragment.dispatchAction("home_banner_mastercard")
                fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
            }
            else -> {
                // In the fallback a null product type is passed on as an empty string, and the
                // "Main" argument is added only if the factory set an arguments bundle.
                UiUtils.openFragment(fragment.requireActivity().supportFragmentManager, OrderCardFragment.Factory.newInstance(
                        bankProductsResponse.id, bankProductsResponse.nameRu,
                        bankProductsResponse.version, bankProductsResponse.productType ?: "",
                        "Main_banner"
                    ).apply { arguments?.putString("Main", "main") },
                    addToBackStack = true,
                    animate = true
                )
                fragment.dispatchAction("home_banner_tria")
                fragment.eventDispatcher.track(BannerClickEvent(bankProductsResponse.productType))
            }
        }
    }
}
