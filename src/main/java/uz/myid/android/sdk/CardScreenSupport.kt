package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.payments.argument.MainPaymentArgs

/** The card's currency picker: the sheet of its balances, which hands back the chosen currency. */
typealias CardCurrencyBottomSheet = CardBalancesSheet

fun <T : FeatureFlagValue> FeatureConfig.getFeatureValue(flag: FeatureFlag<T>): T = getFeature(flag)

/** Adds the payments screen over the main container (AmountFormatter.replaceFragmentPlain). */
internal fun FragmentManager.replaceFragmentPlain(fragment: PaymentsFragment) =
    AmountFormatter.replaceFragmentPlain(this, fragment)

/** The payments screen's arguments, kept where PaymentsFragment2 reads them. */
internal var PaymentsFragment.paymentArgs: MainPaymentArgs
    get() = requireNotNull(requireArguments().getParcelable(MainPaymentArgs::class.java.name))
    set(value) = setParcelableArgument(value)

/** The app-wide router (AppRouter), which the main screen's navigator carries out. */
fun AppContainer.navigator(): ScreenNavigator = sessionStore

fun ScreenNavigator.navigate(screen: FragmentScreen) = navigateTo(screen)
