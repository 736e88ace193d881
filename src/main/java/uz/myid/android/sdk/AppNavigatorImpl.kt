/*
 * Maps transaction-list callbacks to navigation. A transaction click, the start of loading and an
 * error each push a screen through the router. The end of loading skips the router and opens
 * CardsOrderFragment directly on the fragment manager with "All_services" args. The router and the
 * fragment manager are separate paths, so the screens opened by each sit on different back stacks.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.card.order.args.CardsOrderArgs
import uz.gallenex.feature.monitoring.history.list.data.model.Transaction

class AppNavigatorImpl(
    val fragmentManager: FragmentManager,
    val router: ScreenNavigator
) : TransactionListener2 {

    override fun onTransactionClick(transaction: Transaction) {
        router.navigate(FragmentScreen.create(FragmentRefreshListener(transaction, 13), 3))
    }

    override fun onLoadStarted() {
        router.navigate(FragmentScreen.create(SwitchCallback(9), 3))
    }

    override fun onLoadFinished() {
        // Only this callback builds arguments. The same args are sent on every call, whatever was
        // loaded.
        val args = CardsOrderArgs(null, "All_services", false, 4)
        openFragment(
            fragmentManager,
            CardsOrderFragment.Factory.newInstance(args),
            true,
            true,
        )
    }

    override fun onError() {
        router.navigate(ClassNameInfo())
    }
}
