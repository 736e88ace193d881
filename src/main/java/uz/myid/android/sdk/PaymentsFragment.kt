/*
 * Hosts the payments screen and turns each PaymentScreenCallbacks call into navigation through the
 * activity's fragment manager. Most callbacks build a target fragment, attach its arguments and
 * hand it to the navigate extension. Flags read from AppContainer.component choose between
 * alternative targets for QR payments and for one configured recipient. It also converts recipient
 * and category models into the types the target screens accept. A lazily built dependency map
 * supplies a HostProvider.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.fragment.app.Fragment
import uz.gallenex.feature.amirsoy.flow.args.AmirsoyFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen
import uz.gallenex.feature.parent.recipient.args.ParentRecipientArgs
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.gallenex.feature.payments.category.args.PaymentsCategoryArgs
import uz.gallenex.feature.payments.category.data.model.HeadCategory
import uz.gallenex.feature.payments.category.data.model.PaymentCategoryModel
import uz.gallenex.feature.payments.category.data.model.PaymentType
import uz.gallenex.feature.payments.data.model.PaymentCategory
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.onspot.args.OnSpotPaymentsArgs
import uz.gallenex.feature.payments.search.args.PaymentSearchArgs
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.LocationInfo
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

internal class PaymentsFragment : PaymentsFragment2(), DepsProvider, PaymentScreenCallbacks {

    /** The app's language, as the screen's component holds it. */
    val languageManager: LanguageManager
        get() = viewModelDelegate.value.settings
    /**
     * Set from outside; while it is null, showErrorMessage does nothing.
     */
    var deeplinkRouter: DeeplinkRouter? = null

    /**
     * Builds the fragment with MainPaymentArgs stored as its parcelable argument.
     */
    object Factory {

        @JvmStatic
        fun create(args: MainPaymentArgs) : PaymentsFragment {
            return PaymentsFragment().apply { setParcelableArgument(args) }
        }
    }

    /**
     * Built on the first depsMap call; requireContext throws if the fragment is not attached by
     * then.
     */
    val lazyServices = lazyDepsMap {
        it[HostProvider::class.java] = PaymentsHostDeps(requireContext())
    }

    /**
     * Opens the receiver in the host activity's fragment manager. saveToBackStack decides whether
     * Back returns to the current screen.
     */
    fun Fragment.navigate(saveToBackStack: Boolean = true) {
        val supportFragmentManager = this@PaymentsFragment.requireActivity().supportFragmentManager
        UiUtils.openFragment(supportFragmentManager, this, true, saveToBackStack)
    }

    /**
     * Shared by onBack, openHomePayments and showLoading, which differ only in the start screen
     * they pass.
     */
    fun openMyHomeFlow(screen: MyHomeFlowStartScreen) {
        MyHomeFlowFragment().apply {
            setParcelableArgument(
                MyHomeFlowArgs(
                    startScreen = screen
                )
            )
        }.navigate()
    }

    override fun openHomePayments(homeId: String) {
        openMyHomeFlow(MyHomeFlowStartScreen.GroupDetailsScreen(homeId))
    }

    override fun onBack() {
        openMyHomeFlow(MyHomeFlowStartScreen.CreateGroupScreen)
    }

    /**
     * True opens DepsFragment on the back stack. False opens CameraScreen with the clear flag set
     * to false.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            DepsFragment().navigate(saveToBackStack = true)
        } else {
            val bundle = Bundle()
            bundle.putBoolean("uz.gallenex.retail.ui.main.fragments.payments.phone.clear", false)
            val fragment: Fragment = CameraScreen()
            fragment.arguments = bundle
            fragment.navigate()
        }
    }

    /**
     * The query becomes the search entry point, and the search screen is not added to the back
     * stack.
     */
    override fun openSearch(query: String?) {
        RecipientNavigationFragment().apply {
            setParcelableArgument(
                PaymentSearchArgs(entryPoint = query)
            )
        }.navigate(
            saveToBackStack = false
        )
    }

    /**
     * Converts the feature Recipient into the payment-model Recipient, replacing absent localized
     * maps with empty maps. It then picks one target. The Amirsoy flow is chosen when its flag is
     * on and the id matches the configured one. Otherwise a parent recipient goes to
     * ParentRecipientFragment, and any other recipient goes to PaymentInputsFragment.
     */
    override fun onRecipientSelected(recipient: Recipient, screenFrom: String?) {
        val paymentRecipient = uz.gallenex.legacy.payment.model.Recipient(
            id = recipient.id,
            parentId = recipient.parentId,
            categoryId = recipient.categoryId,
            categoryName = recipient.categoryName?.asMap() ?: emptyMap(),
            isParentRecipient = recipient.isParentOrDefault,
            isInstalment = recipient.isInstallmentOrDefault,
            jsonContent = recipient.recipientInfo?.let {
                // In converted content, cashback is always null and ord is always 0.
                JsonContent(
                    id = it.id,
                    categoryId = it.categoryId,
                    amountRatio = it.amountRatio,
                    cashback = null,
                    shortName = it.shortName,
                    titles = it.title?.asMap() ?: emptyMap(),
                    fullNames = it.fullName?.asMap() ?: emptyMap(),
                    type = it.type.orEmpty(),
                    logo = it.logoUrl,
                    maxAmount = it.maxAmount,
                    minAmount = it.minAmount,
                    ord = 0
                )
            },
            logo = recipient.logoFileName,
            location = recipient.locationInfo?.let {
                LocationInfo(
                    address = it.address?.asMap() ?: emptyMap(),
                    latitude = it.latitudeOrDefault,
                    longitude = it.longitudeOrDefault,
                    isActive = it.isActiveOrDefault
                )
            },
            percentage = recipient.percentage,
            phone = recipient.phone,
            type = null,
            name = recipient.name?.asMap() ?: emptyMap(),
            workTime = recipient.workTime?.asMap() ?: emptyMap(),
            description = recipient.description?.asMap() ?: emptyMap()
        )

        // Both checks must pass: with the flag on but a different id, the recipient falls through
        // to the parent or inputs branch.
        val fragment: Fragment = if (AppContainer.component.holder().get(AmirsoyPaymentKey).value &&
            AppContainer.component.holder().get(AmirsoyIdKey).value == recipient.id) {
            AmirsoyFlowFragment()
                .apply {
                    // accountId comes from the content's categoryId, and optionalId becomes 0 when
                    // there is no content. type stays null when screenFrom is null.
                    setParcelableArgument(
                        AmirsoyFlowArgs(
                            accountId = paymentRecipient.jsonContent?.categoryId,
                            optionalId = paymentRecipient.jsonContent?.id ?: 0,
                            recipientLogo = paymentRecipient.logo.orEmpty(),
                            type = screenFrom?.let {
                                DeepLinkType.fromValue(screenFrom)
                            }
                        )
                    )
                }
        } else if (recipient.isParentOrDefault) ParentRecipientFragment().apply {
            setArgument(
                ParentRecipientArgs(
                    parentId = paymentRecipient.id,
                    screenFrom = screenFrom
                )
            )
        }
        else PaymentInputsFragment(paymentRecipient)
        fragment.navigate(saveToBackStack = false)
    }

    /**
     * Opens PaymentCreditFragment for a fixed id, with Payments as both flow and source.
     * hideKeyboard differs only in its id and its null flow and source.
     */
    override fun hideLoading() {
        val fragment: Fragment = PaymentCreditFragment()
        val bundle = Bundle()
        bundle.putLong("id", 77252L)
        bundle.putString("flow", "Payments")
        bundle.putString("screen_from", "Payments")
        fragment.arguments = bundle
        fragment.navigate()
    }

    override fun hideKeyboard() {
        val fragment: Fragment = PaymentCreditFragment()
        val bundle = Bundle()
        bundle.putLong("id", 494251L)
        bundle.putString("flow", null)
        bundle.putString("screen_from", null)
        fragment.arguments = bundle
        fragment.navigate()
    }

    /**
     * The title becomes the entry point of the on-spot payments screen.
     */
    override fun showTitle(title: String?) {
        OnSpotPaymentsFragment().apply {
            setParcelableArgument(
                OnSpotPaymentsArgs(
                    entryPoint = title
                )
            )
        }.navigate(saveToBackStack = false)
    }

    /**
     * When the QR flow is available, it logs the entry and opens the flow at the scanner.
     * Otherwise it shows ScannerFragment as a dialog tagged qr_scan instead of navigating.
     */
    override fun openQrPayments() {
        val component = AppContainer.component

        when (component.holder().get(QrPaymentFlowAvailability).available) {
            true -> {
                PaymentsAnalytics.log(QrEntrySource.QR_PAYMENTS)

                QrPaymentFlowFragment().apply {
                    setArgument(
                        QrPaymentFlowArgs(
                            startScreen = QrPaymentFlowArgs.StartScreen.SCANNER,
                            entryPoint = EntryPoint.PAYMENT,
                        )
                    )
                }.navigate(saveToBackStack = false)
            }
            false -> ScannerFragment().show(
                requireActivity().supportFragmentManager, "qr_scan"
            )
        }
    }

    override fun showErrorMessage(deeplink: String) {
        // Does nothing while deeplinkRouter is null.
        deeplinkRouter?.handle(deeplink)
    }

    override fun onRetry() {
        val component = AppContainer.component

        // Same availability switch as openQrPayments, but it starts at ANOR_CHECK and falls back
        // to AnorGoFragment.
        val fragment: Fragment = when (component.holder().get(QrPaymentFlowAvailability).available) {
            true -> {
                PaymentsAnalytics.log(QrEntrySource.PAYMENTS)

                QrPaymentFlowFragment().apply {
                    setArgument(
                        QrPaymentFlowArgs(
                            startScreen = QrPaymentFlowArgs.StartScreen.ANOR_CHECK,
                            entryPoint = EntryPoint.PAYMENT,
                        )
                    )
                }
            }
            // Without the QR flow, retry goes to AnorGoFragment with no analytics call.
            false -> AnorGoFragment()
        }

        fragment.navigate(saveToBackStack = false)
    }

    override fun close() {
        // Pops the activity's back stack, not a child stack of this fragment.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onClose() {
        PaymentByRequisiteFragment().navigate()
    }

    /**
     * True opens the transactions flow with a Payment entry point; false opens CardToCardFragment.
     * Both are kept on the back stack.
     */
    override fun setProgressVisible(visible: Boolean) {
        val fragment = if (visible) {
            TransactionsMainFlowFragment.Factory.create(
                entryPoint = TransactionFlowEntryPoint.Payment
            )
        } else {
            CardToCardFragment()
        }
        fragment.navigate()
    }

    override fun depsMap(): Map<Class<out BaseComponent>, @JvmSuppressWildcards BaseComponent> {
        // Building happens on the first call; later calls return the same map.
        return lazyServices.value
    }

    /**
     * parentCategoryId is passed as the title argument, and isAllCategoriesVisible becomes
     * isActive.
     */
    override fun openCategory(
        isSubCategory: Boolean,
        isAllCategoriesVisible: Boolean,
        paymentCategory: PaymentCategory,
        parentCategoryId: String?
    ) {
        RecipientFragmentHost()
            .apply {
                setArgument(
                    PaymentsCategoryArgs(
                        categoryId = paymentCategory.id.toLong(),
                        category = paymentCategory.toCategoryModel(),
                        isSubCategory = isSubCategory,
                        isActive = isAllCategoriesVisible,
                        title = parentCategoryId
                    )
                )
            }
            .navigate(saveToBackStack = false)
    }

    /**
     * Recursive: subcategories are converted the same way. The name is looked up by the current
     * locale's language code, giving an empty string when that code is missing. Head category and
     * payment type are mapped by enum name, so valueOf throws IllegalArgumentException for a name
     * the target enum lacks.
     */
    fun PaymentCategory.toCategoryModel(): PaymentCategoryModel {
        return PaymentCategoryModel(
            hasChild = hasChild,
            id = id.toLong(),
            isActive = isActive,
            isSubCategory = isSubCategory,
            logo = logo,
            name = namesMap[languageManager.getLocale().language] ?: "",
            parentId = parentId,
            headCategory = HeadCategory.valueOf(paymentHeadCategory.name),
            type = PaymentType.valueOf(paymentType.name),
            isInstallment = isInstallment,
            percentage = percentage,
            queueNumber = queueNumber?.toLong(),
            subCategories = subCategories?.map { it.toCategoryModel() }
        )
    }

    /**
     * Opens the my-home flow at its main screen.
     */
    override fun showLoading() {
        openMyHomeFlow(MyHomeFlowStartScreen.MainScreen)
    }
}
