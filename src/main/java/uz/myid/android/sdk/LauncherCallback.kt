/*
 * Carries a type code and up to four untyped values, so one object can serve either as a
 * ValueMapper that builds a screen or as an ObjectCallback that reacts to a response. Each
 * constructor sets type and decides which field holds which value. map and onResponse cast the
 * fields back, so each path works only with the layout its own constructor wrote. map builds a
 * card selection sheet for type 1 and an OTP fragment for any other type, while onResponse reads
 * the layout written by the type 0 constructor.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import com.quatalin.hce.internal.callback.ObjectCallback
import uz.gallenex.app.navigator.asiapay.AsiaPayCardFilter
import uz.gallenex.feature.auth.otp.api.args.AuthOtpArgs
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.wallet.CurrencyWalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

class LauncherCallback : ObjectCallback, ValueMapper {
    @JvmField
    val type: Int
    @JvmField
    val primary: Any?
    @JvmField
    val secondary: Any?
    @JvmField
    val tertiary: Any?
    @JvmField
    val extra: Any?

    override fun map(o: Any?): Any {
        when (type) {
            1 -> {
                val fragmentManager = primary as FragmentManager
                val lifecycleOwner = secondary as LifecycleOwner
                val selectionListener = tertiary as CardSelectLauncher.SelectionListener
                val screen = extra as CardSelectorScreen
                // The sheet is tagged with the simple class name of the CardSelectorScreen value
                // stored in extra.
                val str = screen.javaClass.simpleName
                // Selection is limited to UZS wallets with the SUM selection type.
                return CardSelectSheet.newInstance(
                    AsiaPayCardFilter,
                    fragmentManager,
                    lifecycleOwner,
                    selectionListener,
                    str,
                    CardSelectLauncher.Type.SUM,
                    CurrencyWalletFilter(Currency.UZS)
                )
            }
            else -> {
                val phoneNumber = secondary as String
                val scenario = primary as AuthScenario
                val str2 = tertiary as String?
                val str3 = extra as String?
                val args = AuthOtpArgs(phoneNumber, scenario, str2, null, str3)
                // The fourth AuthOtpArgs argument is always null here, and the args are attached
                // before the fragment is returned.
                val fragment: ArgsFragment = AuthOtpFragment()
                fragment.setArgs(args)
                return fragment
            }
        }
    }

    override fun onResponse(o: Any?) {
        val walletCreator = primary as dcbp.n8
        val str = secondary as String?
        val l5 = extra as dcbp.l5?
        val str2 = tertiary as String?
        walletCreator.d.d("Register to CMS")
        val request = dcbp.g("123", walletCreator.f)
        // The callback gets the same creator and the same three values, so whatever runs next can
        // keep using them.
        val callback = CmsRegisterCallback(walletCreator, str, l5, str2)
        walletCreator.a.a(request, callback, walletCreator.h)
    }

    constructor(walletCreator: dcbp.n8, str: String?, l5: dcbp.l5?, str2: String?) {
        type = 0
        primary = walletCreator
        secondary = str
        extra = l5
        tertiary = str2
    }

    constructor(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, selectionListener: CardSelection.Listener) {
        type = 1
        primary = fragmentManager
        secondary = lifecycleOwner
        tertiary = selectionListener
        extra = CardSelectorScreen
    }

    constructor(phoneNumber: String, scenario: AuthScenario, str2: String?, str3: String?) {
        type = 2
        secondary = phoneNumber
        primary = scenario
        tertiary = str2
        extra = str3
    }
}
