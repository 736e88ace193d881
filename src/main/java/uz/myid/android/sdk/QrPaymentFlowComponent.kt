package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.common.card.manager.base.Amount
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

/** What the QR payment flow takes from its host. */
interface QrPaymentFlowParentDeps : BaseComponent {
    val context: Context

    /** Opens the payment of a recipient whose code was scanned. */
    fun openRecipient(recipient: Recipient) {}
}

/** The deps that the QR flow's screens ask for; the flow's one component serves them all. */
interface QrPaymentMainDeps : BaseComponent

interface QrPaymentDetailsDeps : BaseComponent

/** The TezQR payment screen's deps (TezQrPayDeps): the flow's router and the app's context. */
interface PaymentFeatureDeps : BaseComponent {
    val flowController: QrPaymentFlowController
    val context: Context
}

interface QrPaymentFlowDeps : QrPaymentMainDeps, QrPaymentDetailsDeps, PaymentFeatureDeps {
    val navigationController: NavigationController
    override val flowController: QrPaymentFlowController
}

/** Opens the flow's screens on the flow's own router. */
class QrPaymentFlowController(private val router: ScreenNavigator, private val parentDeps: QrPaymentFlowParentDeps? = null) {
    /** The main screen (scanner or Anor check tab, as [args] say) becomes the flow's root. */
    fun start(args: QrPaymentMainArgs) {
        router.newRootScreen(FragmentScreen {
            QrPaymentMainFragment().apply {
                arguments = Bundle().apply { putParcelable(QrPaymentMainArgs::class.java.name, args) }
            }
        })
    }

    /** The TezQR payment of a scanned code, over the main screen. */
    internal fun openTezQrPay(args: TezQrPayArgs) {
        router.navigateTo(FragmentScreen {
            TezQrPayFragment().apply { arguments = Bundle().apply { putParcelable(TezQrPayArgs::class.java.name, args) } }
        })
    }

    /** A scanned recipient's payment, opened by the flow's host. */
    fun openRecipient(recipient: Recipient) {
        parentDeps?.openRecipient(recipient)
    }

    /** A message (a failed check) in the app's status dialog. */
    fun openText(text: String?) {
        val activity = parentDeps?.context as? androidx.fragment.app.FragmentActivity ?: return
        StatusDialog.start(activity.supportFragmentManager, "", text.orEmpty(), activity.getString(uz.anormobile.retail.R.string.to_close))
    }

    /** The app's add-card screen (the Anor check tab with no card), as the home's banner opens it. */
    fun openAddCard() {
        val activity = parentDeps?.context as? androidx.fragment.app.FragmentActivity ?: return
        AmountFormatter.openFragment(activity.supportFragmentManager, AddCardFragment(), true, true)
    }

    /**
     * The card picker for the Anor check's write-off card ([args], the my-cards screen's, which no file holds): the
     * app's card sheet with the UZS cards; the picked card comes back. The sheet reads no title and the legacy card
     * filters only, so the args' filters beyond the currency are not applied.
     */
    fun openCardPicker(args: ScreenArgs): LiveData<AmountHolder> {
        val result = MutableLiveData<AmountHolder>()
        val activity = parentDeps?.context as? androidx.fragment.app.FragmentActivity ?: return result
        CardSelectDialog.Factory.show(
            null, activity.supportFragmentManager, activity,
            object : CardSelectLauncher.SelectionListener {
                override fun onCardSelected(card: AbstractCard) {
                    result.value = object : AmountHolder {
                        override val amount = Amount(card.amount.value, Currency.UZS)
                        override val id = card.id
                    }
                }

                override fun onWalletSelected(wallet: AbstractWallet) = Unit
            },
            "AnorCheck", CardSelectLauncher.Type.SUM, null,
        )
        return result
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

    override val flowController = QrPaymentFlowController(cicerone.router, parentDeps)

    override val context: Context get() = parentDeps.context
}

/** Holds nothing between flows yet; the QR flow clears it when it closes. */
object MyIdHelper {
    fun clear() {}
}
