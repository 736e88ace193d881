package uz.myid.android.sdk

import android.os.Bundle
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs

/** What the QR payment flow takes from its host. */
interface QrPaymentFlowParentDeps : BaseComponent

/** The deps that the QR flow's screens ask for; the flow's one component serves them all. */
interface QrPaymentMainDeps : BaseComponent

interface QrPaymentDetailsDeps : BaseComponent

interface PaymentFeatureDeps : BaseComponent

interface QrPaymentFlowDeps : QrPaymentMainDeps, QrPaymentDetailsDeps, PaymentFeatureDeps {
    val navigationController: NavigationController
    val flowController: QrPaymentFlowController
}

/** Opens the flow's screens on the flow's own router. */
class QrPaymentFlowController(private val router: ScreenNavigator) {
    /** The main screen (scanner or Anor check tab, as [args] say) becomes the flow's root. */
    fun start(args: QrPaymentMainArgs) {
        router.newRootScreen(FragmentScreen {
            QrPaymentMainFragment().apply {
                arguments = Bundle().apply { putParcelable(QrPaymentMainArgs::class.java.name, args) }
            }
        })
    }

    /** Leaves the flow. */
    fun exit() {
        router.exit()
    }
}

class QrPaymentFlowComponent(
    private val parentDeps: QrPaymentFlowParentDeps,
) : QrPaymentFlowDeps {
    private val cicerone = Cicerone.create(ScreenNavigator())

    override val navigationController: NavigationController = cicerone.getNavigatorHolder()

    override val flowController = QrPaymentFlowController(cicerone.router)
}

/** Holds nothing between flows yet; the QR flow clears it when it closes. */
object MyIdHelper {
    fun clear() {}
}
