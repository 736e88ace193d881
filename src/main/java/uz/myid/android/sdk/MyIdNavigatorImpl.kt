/*
 * Turns the SDK's navigation requests into screens and dialogs. Most methods wrap a MyScreen entry
 * in a Cicerone FragmentScreen and pass it to router.pushScreenSingle. The rest open fragments or
 * dialogs directly on a FragmentManager that the caller supplies. featureConfig is read on every
 * call, not cached, and picks between two routes for card details and transfers. navResultWire
 * carries results back from the selection and scan screens under string tags, so the code that
 * posts and the code that observes must use the same tag.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.common.card.manager.base.AbstractCard as ManagerAbstractCard
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.card.order.args.CardsOrderArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverFragment
import uz.anormobile.retail.R
import uz.myid.android.sdk.navigation.openFragment
import uz.myid.android.sdk.ApplicationStatus2 as InstallmentReviewStatus

class MyIdNavigatorImpl(
    private val navResultWire: NavResultWire,
    private val router: ScreenNavigator,
    private val featureConfig: FeatureConfig,
) : MyIdNavigator {
    override fun clearState() {
        // The FragmentScreen lambda runs only when the navigator actually creates the fragment, so
        // MyScreen is built lazily and receives Cicerone's FragmentFactory as it. Every
        // router-based method below follows this pattern.
        router.pushScreenSingle(FragmentScreen {
            MyScreen.ClearState(it)
        })
    }

    override fun refreshData() {
        router.pushScreenSingle(FragmentScreen {
            MyScreen.RefreshData(it)
        })
    }

    override fun showKeyboard() {
        router.pushScreenSingle(FragmentScreen {
            MyScreen.ShowKeyboard(it)
        })
    }

    override fun showTransferScreen() {
        router.pushScreenSingle(FragmentScreen { MyScreen.TransferFlow(it) })
    }

    override fun showSuccessScreen() {
        router.pushScreenSingle(FragmentScreen {
            MyScreen.SuccessFlow(it)
        })
    }

    override fun showErrorDialog(title: String, subtitle: String) {
        // Builds a result screen with REJECTED status. The argument order is subtitle then title,
        // and changing it would swap the two texts on screen.
        val resultArgs = InstallmentReviewResultArgs(3L, subtitle, title, InstallmentReviewStatus.REJECTED)
        // The result args are nested inside InstallmentFlowArgs, so the error is shown as a stage
        // of the installment flow rather than as a standalone dialog.
        val flowArgs = InstallmentFlowArgs(3L, resultArgs)
        router.pushScreenSingle(FragmentScreen {
            MyScreen.ErrorFlow(
                flowArgs,
                it
            )
        })
    }

    override fun finishFlow() {
        router.pushScreenSingle(FragmentScreen {
            MyScreen.ClosePaymentFlowCommand(it)
        })
    }

    override fun navigateBack() {
        router.pushScreenSingle(FragmentScreen {
            MyScreen.BackCommand(it)
        })
    }

    override fun openInstallmentFlow() {
        // Passing null as the second argument opens the installment flow without a preselected
        // stage or result, unlike showErrorDialog, openWebPage, showPinDialog and showDelay.
        val args = InstallmentFlowArgs(3L, null)
        router.pushScreenSingle(FragmentScreen {
            MyScreen.InstallmentFlow(args, it)
        })
    }

    override fun showPinDialog() {
        // The flow is opened with TransferContractArgs(false) as its stage, so the PIN step starts
        // inside the installment flow.
        val args = InstallmentFlowArgs(3L, TransferContractArgs(false))
        router.pushScreenSingle(FragmentScreen {
            MyScreen.PinDialog(
                args = args,
                router = it
            )
        })
    }

    override fun showCardSelectDialog(context: Context, fm: FragmentManager) {
        // Shows a status dialog with close, please-wait and available-after-identity strings. No
        // card picker is involved, and all texts are resolved from the given context at call time.
        OrderDialogs.showDialogFragment(
            StatusDialogArgs::class.java, StatusDialogArgs(
                buttonText = context.getString(
                    R.string.to_close
                ),
                title = context.getString(R.string.please_wait),
                message = context.getString(R.string.available_after_identity)
            ), fm
        )
    }

    override fun showAmountDialog(
        title: String, message: String, gravity: Int, fm: FragmentManager
    ) {
        // The simple class name is used as the fragment tag. Unlike showOtpScreen, no check is
        // made for an existing instance, so repeated calls can stack dialogs.
        InfoDialog.newInstance(gravity, title, message).show(
            fm, InfoDialog::class.simpleName
        )
    }

    override fun openCardDetails(
        card: AbstractCard?,
        wallet: AbstractWallet?,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        entryPoint: String
    ) {
        // With WalletCardBinder enabled, one CardSelectCommand screen takes a converted card.
        // Otherwise the path falls back to a selection fragment driven by a listener.
        if (featureConfig.get(
                SdkFeatureKey.WalletCardBinder
            ).enabled
        ) {
            // Prefer the card; fall back to the wallet when there is no card or it converts to null
            val card: ManagerAbstractCard? = card?.transform(
                AbstractCardVisitor.Analytics.cardVisitor, Unit
            ) ?: wallet?.transform(
                AbstractWalletVisitor.Analytics.walletVisitor, Unit
            )
            // card here is the converted ManagerAbstractCard, which shadows the parameter. It may
            // be null when both inputs are null or neither converts.
            router.pushScreenSingle(FragmentScreen {
                MyScreen.CardSelectCommand(
                    screen = it,
                    card = card,
                    source = entryPoint
                )
            })
        } else {
            // The listener is created per call and captures router and navResultWire. Its
            // callbacks are the only way a selection is reported on this path.
            val selectionListener = object : CardSelectLauncher.SelectionListener {
                override fun onCardSelected(abstractCard: AbstractCard) {
                    val token = abstractCard.token
                    val name = abstractCard.name
                    // Opens the transfer parameters screen first and only then posts the result.
                    // This screen receives the selected card together with its token and name.
                    router.pushScreenSingle(FragmentScreen {
                        MyScreen.TransferParamsCommand(
                            router = it,
                            card = abstractCard, token = token, name = name
                        )
                    })
                    val cardModel = CardItemHolder(abstractCard)
                    // Cards are posted as CardItemHolder and wallets as WalletSelectedResult under
                    // the same "card_selected" tag, so observers must tell them apart by value
                    // type.
                    navResultWire.post(
                        tag = "card_selected",
                        value = cardModel
                    )
                }

                override fun onWalletSelected(abstractWallet: AbstractWallet) {
                    navResultWire.post(
                        tag = "card_selected",
                        value = WalletSelectedResult(abstractWallet)
                    )
                }
            }
            router.pushScreenSingle(FragmentScreen {
                // The navigator itself is passed as handler, so the selection fragment can call
                // back into these methods.
                MyScreen.CardSelectFragmentFactory(
                    fragmentManager = fragmentManager,
                    lifecycleOwner = lifecycleOwner,
                    selectionListener = selectionListener,
                    handler = this,
                    screen = it
                )
            })
        }
    }

    override fun openWebPage(title: String, subtitle: String) {
        // Mirrors showErrorDialog but with WAITING status, so the nested result screen shows a
        // pending state.
        val resultArgs = InstallmentReviewResultArgs(3L, subtitle, title, InstallmentReviewStatus.WAITING)
        val flowArgs = InstallmentFlowArgs(3L, resultArgs)
        router.pushScreenSingle(FragmentScreen {
            MyScreen.WebFlow(it, flowArgs)
        })
    }

    override fun openTransferConfirm(
        card: AbstractCard?,
        token: String?,
        name: String?,
        entryPoint: String
    ) {
        // The TRANSFER flag picks the transfer screen factory. When it is disabled, the legacy
        // TransferParamsCommand is used. The flag is read anew on each call.
        if (featureConfig.get(
                SdkFeatureKey.TRANSFER
            ).enabled
        ) {
            // This path receives card, token and entryPoint as source. name is not forwarded here,
            // only on the else branch.
            router.pushScreenSingle(FragmentScreen {
                MyScreen.TransferScreenFactoryForTest(
                    screen = it, card = card, source = entryPoint, token = token
                )
            })
        } else {
            router.pushScreenSingle(FragmentScreen {
                MyScreen.TransferParamsCommand(
                    router = it, card = card, token = token, name = name
                )
            })
        }
    }

    override fun showWalletTransferDialog(
        wallet: AbstractWallet?,
        token: String?,
        name: String?,
        entryPoint: String
    ) {
        if (featureConfig.get(
                SdkFeatureKey.TRANSFER
            ).enabled
        ) {
            // Same flag as openTransferConfirm, but this factory takes the wallet instead of a
            // card.
            router.pushScreenSingle(FragmentScreen {
                MyScreen.TransferScreenFactory(
                    screen = it, wallet = wallet, source = entryPoint, token = token
                )
            })
        } else {
            router.pushScreenSingle(FragmentScreen {
                // On the disabled path card is null and the wallet is not passed at all, so only
                // token and name reach the screen.
                MyScreen.TransferParamsCommand(router = it, card = null, token = token, name = name)
            })
        }
    }

    override fun openCardSelection(fm: FragmentManager) {
        // Both booleans are passed positionally. Going by the named call in showLimitScreen, they
        // add to the back stack and animate.
        UiUtils.openFragment(fm, PaymentByRequisiteFragment(), true, true)
    }

    override fun openCurrencyExchange(fm: FragmentManager) {
        UiUtils.openFragment(fm, CrossConversionFragment(), true, true)
    }

    override fun showConfirmationScreen() {
        router.pushScreenSingle(FragmentScreen { screen ->
            MyScreen.PaymentConfirmCommand(screen)
        })
    }

    override fun getResultFlow(): ResultLoader<NavResult> {
        // The listener posts only the card number under "card_scanned". The extra info argument is
        // dropped.
        val scanCardListener = object : CardScanDialogFragment.CardScanListener {
            override fun onCardScanned(cardNumber: String, info: String?) {
                navResultWire.post(
                    tag = "card_scanned",
                    value = CardScannedResult(cardNumber)
                )
            }
        }
        // The scan screen is pushed before the observer is returned. The tag posted by the
        // listener and the key observed below must stay identical, or results never arrive.
        router.pushScreenSingle(FragmentScreen {
            MyScreen.OpenCardScanCommand(scanCardListener)
        })
        // Every call pushes a new scan screen and returns a new observation of the same key.
        return navResultWire.observe(
            key = "card_scanned"
        )
    }

    override fun showWaitingScreen() {
        router.pushScreenSingle(FragmentScreen {
            MyScreen.PendingFlow(it)
        })
    }

    override fun showZeroState() {
        router.pushScreenSingle(FragmentScreen {
            MyScreen.EmptyFlow(it)
        })
    }

    override fun showOtpScreen(fragmentManager: FragmentManager) {
        // Both sheet actions open full-screen fragments on the same fragmentManager with back
        // stack and animation: one opens a new AddCardFragment, the other a cards-order screen
        // with fixed CardsOrderArgs.
        val idFragment: DialogFragment =
            MastercardNotExistSheet(object : MastercardNotExistSheet.Listener {
                override fun onAddCardClick() {
                    val addCardFragment = AddCardFragment()
                    UiUtils.openFragment(
                        fragmentManager,
                        addCardFragment,
                        true,
                        true
                    )
                }

                override fun onOrderCardClick() {
                    UiUtils.openFragment(
                        fragmentManager,
                        CardsOrderFragment.Factory.newInstance(
                            CardsOrderArgs(null, "All_services", true, 4)
                        ),
                        true,
                        true
                    )
                }
            })
        // The sheet's simple class name doubles as its tag. Looking it up before show keeps a
        // second copy off the screen while one is still attached.
        val tag: String? = MastercardNotExistSheet::class.simpleName
        if (fragmentManager.findFragmentByTag(tag) == null) {
            idFragment.show(fragmentManager, tag)
        }
    }

    override fun showLimitScreen(supportFragmentManager: FragmentManager) {
        val receiversFragment = ReceiversFragment()
        // requireContext is passed as a method reference, so the context is fetched only when the
        // navigator uses it. Calling it before the fragment is attached throws
        // IllegalStateException.
        receiversFragment.navigation = TBankNavigator(supportFragmentManager, receiversFragment::requireContext)
        UiUtils.openFragment(
            fragmentManager = supportFragmentManager,
            fragment = receiversFragment,
            isBackStack = true,
            isAnimate = true
        )
    }

    override fun showReceiptScreen(supportFragmentManager: FragmentManager) {
        val addCardFragment = InputCardFragment()
        UiUtils.openFragment(
            fragmentManager = supportFragmentManager,
            fragment = addCardFragment,
            isBackStack = true,
            isAnimate = true
        )
    }

    override fun showHistoryScreen(supportFragmentManager: FragmentManager) {
        val contactReceiverFragment = ContactReceiverFragment()
        val bundle = Bundle()
        bundle.putString("flow", "main/transaction")
        bundle.putString("screen_from", "transaction")
        // Arguments are attached before the fragment is given to the manager. Setting them after
        // the fragment is added and its state saved is not allowed by Android.
        contactReceiverFragment.arguments = bundle

        UiUtils.openFragment(
            fragmentManager = supportFragmentManager,
            fragment = contactReceiverFragment,
            isBackStack = true,
            isAnimate = true
        )
    }

    override fun showContactsScreen(fm: FragmentManager) {
        // Only the dialog's own showSuggest is used here, which receives the fragment manager. No
        // result is routed back through navResultWire.
        val suggestDialog = RemoteSuggestDialog(0)
        suggestDialog.showSuggest(fm)
    }

    /** This navigator shows no progress of its own. */
    override fun hideProgress() = Unit

    override fun showDelay(id: Long) {
        // The id is wrapped as a review stage inside the installment flow args, so the flow opens
        // directly at that stage.
        val args = InstallmentFlowArgs(3L, InstallmentReviewStageArgs(id))
        router.pushScreenSingle(FragmentScreen { screen ->
            MyScreen.DelayStepScreen(args, screen)
        })
    }
}
