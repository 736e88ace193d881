/*
 * Turns each StatusEvent from the home screen into navigation on the owning MainFragment. The
 * function reference's owner is cast to that fragment, and a when block chooses one navigator call
 * per event. Some destinations return a result that is observed with the fragment's
 * viewLifecycleOwner and passed to a handler or a fragment method. The QR scan event checks the
 * camera permission first. It then either runs the granted action at once or requests the
 * permission through activityResultLauncher.
 */
package uz.myid.android.sdk

import android.Manifest
import uz.gallenex.feature.credit.pre.approved.form.args.CreditPreApprovedArgs
import uz.gallenex.feature.microloan.receive.args.MicroloanReceiveArgs
import uz.myid.android.sdk.StatusEvent.*

class ScreenIntentHandler(
        arity: Int,
        receiver: Any?,
        ownerClass: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : FunctionReferenceAdapter(arity, receiver, ownerClass, name, signature, flags), suspend (StatusEvent) -> Unit {

        override suspend fun invoke(p1: StatusEvent) {
            // If the owner is not a MainFragment, the cast throws ClassCastException before any
            // navigation happens.
            val fragment = this.owner as MainFragment
            fragment.run {
                // Events that carry data are matched with is and pass their payload on, such as
                // chat arguments, an offer, a uid, a payment type, an account or notification
                // data. Object events are matched by equality.
                when (p1) {
                    is CallCenterMessage -> getNavigator().openCallCenter()
                    is IpotekaMessage -> getNavigator().openIpoteka().observe(viewLifecycleOwner, IpotekaResultHandler(this))
                    is FinanceServicePage -> getNavigator().openFinanceServices()
                    is CashbackMessage -> getNavigator().openCashback()
                    CardDetail -> getNavigator().openCardDetail()
                    MenuPage -> getNavigator().openMenu()
                    CreditsPage -> getNavigator().openCredits()
                    BasePage -> getNavigator().openBasePage()
                    is LiveChatMessage -> getNavigator().openLiveChat(p1.chatScreenNavArgs)
                    is MobilePaymentsMessage -> getNavigator().openMobilePayments()
                    is BrandDetailMessage -> getNavigator().openBrandDetail(p1.offer)
                    MyOffersPage -> getNavigator().openMyOffers()
                    GoHome -> getNavigator().goHome()
                    Settings -> getNavigator().openSettings()
                    ArticulesPage -> getNavigator().openArticles()
                    LanguagePage -> getNavigator().openLanguage()
                    AboutApp -> getNavigator().openAboutApp()
                    FaceIdPage -> getNavigator().openFaceId()
                    QrScan -> {
                        val invoke = CameraPermissionGrantedAction(this)
                        // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when
                        // the camera may already be used.
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == 0) {
                            invoke()
                        } else {
                            // The answer arrives through the callback the launcher was registered
                            // with, not in this method.
                            activityResultLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }
                    Privilege -> getNavigator().openPrivilege()
                    StartLogin -> getNavigator().startLogin()
                    // This call and the next also take requireContext and childFragmentManager, so
                    // they need the fragment to be attached; requireContext throws
                    // IllegalStateException otherwise.
                    MyStatistics -> getNavigator().openMyStatistics(requireContext(), childFragmentManager)
                    UserConsent -> getNavigator().openUserConsent(requireContext(), childFragmentManager)
                    is PaymentsMessage -> getNavigator().openPayments(requireContext(), requireActivity(), p1.type)
                    is OnboardingMessage -> getNavigator().openOnboarding(p1.account)
                    Sovereignty -> getNavigator().openSovereignty()
                    PrivacyPolicy -> getNavigator().openPrivacyPolicy()
                    IpotekaPage -> getNavigator().openIpotekaPage()
                    // The result is observed with viewLifecycleOwner, so its delivery is tied to
                    // the fragment's view lifecycle and not to the fragment itself.
                    SubtitlesReceived -> getNavigator().openSubtitles().observe(viewLifecycleOwner, SubtitlesResultHandler(this))
                    Share -> getNavigator().share(requireContext())
                    is InvoiceScreenMessage -> getNavigator().openCreditPreApproved(CreditPreApprovedArgs(p1.uid)).observe(viewLifecycleOwner, this::handlePreApprovedResult)
                    is InvoiceDetailScreenMessage -> getNavigator().openMicroloanReceive(MicroloanReceiveArgs(p1.uid)).observe(viewLifecycleOwner, this::handleMicroloanReceiveResult)
                    is P2PNotificationScreenMessage -> getNavigator().openP2PNotification(p1.data).observe(viewLifecycleOwner, this::handleP2PNotificationResult)
                    // Welcome is matched but triggers no navigation.
                    Welcome -> {}
                }
            }
        }
    }
