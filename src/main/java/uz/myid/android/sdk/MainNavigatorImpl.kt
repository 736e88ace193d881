/*
 * Carries out navigation for the main area: starting remote identification with a result channel,
 * pushing the home screen, showing the Hermes cheque sheet and unwinding screens. Identification
 * results travel through NavResultWire under a fixed key. The caller therefore receives a loader
 * tied to the intent registered on that key.
 */
package uz.myid.android.sdk

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainActivity

class MainNavigatorImpl(
    private val router: ScreenNavigator,
    private val navResultWire: NavResultWire,
) : MainNavigator {

    override fun openRemoteIdentification(activity: FragmentActivity): ResultLoader<NavResult> {
        // The same key is passed to both register and loader, which links the returned loader to
        // this navigation.
        val requestCode = "user_identification"

        val intent = Intent(activity, RemoteIdentificationActivity::class.java)
        intent.putExtra(
            "key_remote_identification_feature_params",
            RemoteIdentificationFeatureParams(
                entryFlow = RemoteIdentificationEntryFlow.WithOutCongratulation
            )
        )

        val navigation = IntentNavigation(intent = intent)

        // Registration happens before the loader is requested, so the key is already bound to the
        // intent navigation when the loader is created.
        navResultWire.register(
            resultKey = requestCode,
            navigation = navigation
        )

        return navResultWire.loader(resultKey = requestCode)
    }

    override fun openHomeScreen() {
        router.pushScreenSingle(
            screen = ScreenFactoryHub.Home.create(ScreenCreator(11), 3)
        )
    }

    override fun openHermesChequeSheet(
        arg: HermesSendingChequeArg,
        supportFragmentManager: FragmentManager
    ) {
        val fragment = HermesSendingChequeFragment.newInstance(arg)

        // The class name serves as the fragment tag, so every cheque sheet shown through this
        // method shares one tag.
        fragment.show(
            supportFragmentManager,
            HermesSendingChequeFragment::class.java.name
        )
    }

    override fun closeScreens(activity: FragmentActivity) {
        // In MainActivity this resets to the home tab. In any other activity only fragment
        // visibility is changed, and only when the back stack holds at least one entry.
        if (activity is MainActivity) {
            activity.resetToHomeTab()
        } else {
            val fragmentManager: FragmentManager = activity.supportFragmentManager

            if (fragmentManager.backStackEntryCount > 0) {
                Helpers.setFragmentVisibility(fragmentManager, 0, false)
            }
        }
    }
}
