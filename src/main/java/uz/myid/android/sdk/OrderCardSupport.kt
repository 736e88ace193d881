package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.main.model.BankProductsModel

fun App.getInstance(): App = this

/** The card order screens' analytics, sent to the app's event tracker. */
val App.analyticsTracker: AnalyticsTracker
    get() = AnalyticsTracker(component.eventTracker)

/** The order screen came back to the front (OrderCardFragment.onResume). */
class OrderCardResumeEvent(cardName: String) : AnalyticsEvent2(4, "ordercard1_resume", "OrderCard1") {
    override val params: MessageSink.() -> Unit = {
        setNamedValue(cardName, "card_name")
    }
}

/** The loaded product is shown: the screen's content becomes visible. */
fun OrderCardFragment.showContentFrame() {
    binding.root.visibility = View.VISIBLE
}

/** The loaded bank product, as the order screen looks its card type up in a list. */
val OrderCardViewModel.bankProducts: LiveData<List<BankProductsModel>>
    get() = mutableBankProducts.map { listOf(it) }

/** The product's card type code (UZCARD, HUMO_CARD, ...). */
val BankProductsModel.code: String get() = productCode

/** The product's name in the app's language. */
val BankProductsModel.name: String get() = AmountFormatter.localize(nameUz, nameRu, nameEn)

/** The card's price: the product's lowest amount. */
val BankProductsModel.price: Double? get() = minAmount

/** An amount in sum, grouped with spaces. */
fun Double.formatMoneyWithSpaceSum() = AmountFormatter.formatAmountUzs(this)

/** Opens [fragment] as the container's only screen: the back stack is popped to its root first. */
fun FragmentManager.replaceFragment(fragment: Fragment) = AmountFormatter.replaceFragment(this, fragment)

/** Shows [fragment] in place of the current screen, as FragmentScreenNavigation's replaceFragment does. */
fun FragmentManager.replaceFragment(fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
    replaceFragment(this, fragment, addToBackStack, animate)

/** The loaded bank product, as the order's result handler (FragmentResultDispatcher case 4) reads it. */
val OrderCardViewModel.bankProduct: LiveData<BankProductsModel> get() = mutableBankProducts

/** The same product under the name the virtual card's payment handler reads it by (its paid amount). */
val OrderCardViewModel.bankCardsModel: LiveData<BankProductsModel> get() = mutableBankProducts

/** The app's preferences, under the name the order's result handler reads them by. */
val OrderCardViewModel.preferences: android.content.SharedPreferences get() = sharedPreferences

/** The client's role as the order's result handler compares it (status against AppConstants.roleNotClient). */
class OrderClientState(val status: String?)

val uz.gallenex.retail.ui.main.MainViewModel.triaState: OrderClientState get() = OrderClientState(userRoleLiveData.value?.name)
