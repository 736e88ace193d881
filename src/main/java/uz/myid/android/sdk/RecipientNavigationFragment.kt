/*
 * A payment-search screen that also acts as the recipient listener and as a dependency provider
 * for the fragments below it. Its dependency map is built lazily on first access. When a recipient
 * is picked, the search model is copied into the legacy payment Recipient, and one destination
 * fragment is chosen and opened through AmountFormatter.openFragment. Dismissing pops the
 * activity's back stack.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import uz.gallenex.feature.amirsoy.flow.args.AmirsoyFlowArgs
import uz.gallenex.feature.parent.recipient.args.ParentRecipientArgs
import uz.gallenex.feature.payments.search.data.model.Recipient
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.LocationInfo
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

class RecipientNavigationFragment : PaymentsSearchFragment(), DepsProvider, RecipientListener {

    override val dependencies: Map<Class<out BaseComponent>, BaseComponent> by lazyDepsMap(ProvidersInitializer)

    private object ProvidersInitializer : Lambda(1),
        Function1<MutableMap<Class<out BaseComponent>, BaseComponent>, Unit> {
        // Registers the component under the PaymentSearchDeps key so children resolving that class
        // get the app-wide component.
        override fun invoke(map: MutableMap<Class<out BaseComponent>, BaseComponent>) {
            map.put(PaymentSearchDeps::class.java, PaymentSearchHostDeps)
            return
        }
    }

    /**
     * Missing localized maps become empty maps and a missing type becomes an empty string, so
     * those legacy fields never get null. Absent recipientInfo or locationInfo stays null.
     */
    override fun onRecipientSelected(recipient: Recipient, deeplink: String?) {
        // Map the search model onto the legacy payment model used by the payment screens
        val legacyRecipient = uz.gallenex.legacy.payment.model.Recipient(
            recipient.id,
            recipient.parentId,
            recipient.categoryId,
            recipient.categoryName?.asMap() ?: emptyMap(),
            recipient.isParentOrDefault,
            recipient.isInstallmentOrDefault,
            recipient.recipientInfo?.let { info ->
                JsonContent(
                    info.id,
                    info.categoryId,
                    info.amountRatio,
                    null,
                    info.shortName,
                    info.title?.asMap() ?: emptyMap(),
                    info.fullName?.asMap() ?: emptyMap(),
                    info.type ?: "",
                    info.logoUrl,
                    info.maxAmount,
                    info.minAmount,
                    0,
                )
            },
            recipient.logoFileName,
            recipient.locationInfo?.let { location ->
                LocationInfo(
                    location.address?.asMap() ?: emptyMap(),
                    location.latitudeOrDefault,
                    location.longitudeOrDefault,
                    location.isActiveOrDefault,
                )
            },
            recipient.percentage,
            recipient.phone,
            null,
            recipient.name?.asMap() ?: emptyMap(),
            recipient.workTime?.asMap() ?: emptyMap(),
            recipient.description?.asMap() ?: emptyMap(),
        )
        // && short-circuits, so the AmirsoyIdKey value is read only when the AmirsoyPaymentKey
        // flag is true.
        val isCurrentFeature = AppContainer.component.holder().get(AmirsoyPaymentKey).value && AppContainer.component.holder().get(AmirsoyIdKey).value == recipient.id

        // Order matters here: a match on the stored id wins even over a parent recipient. For
        // example, a parent whose id equals the stored id opens AmirsoyFlowFragment, not
        // ParentRecipientFragment.
        val fragment: Fragment = if (isCurrentFeature) {
            AmirsoyFlowFragment().apply {
                // Without recipientInfo the optional id falls back to 0 and the account id to
                // null. A missing logo becomes an empty string, and a null deeplink leaves type
                // null.
                setParcelableArgument(AmirsoyFlowArgs(
                    optionalId = legacyRecipient.jsonContent?.id ?: 0L,
                    accountId = legacyRecipient.jsonContent?.categoryId,
                    recipientLogo = legacyRecipient.logo ?: "",
                    type = deeplink?.let { DeepLinkType.fromValue(it) }
                ))
            }
        } else if (recipient.isParentOrDefault) {
            ParentRecipientFragment().apply {
                // Only the legacy id and the fixed source label "Bottombar" are passed on.
                setArgument(ParentRecipientArgs(
                    legacyRecipient.id,
                    "Bottombar",
                ))
            }
        } else {
            PaymentInputsFragment(legacyRecipient)
        }

        AmountFormatter.openFragment(
            requireActivity().supportFragmentManager,
            fragment,
            true,
            true,
        )
    }

    override fun onDismiss() {
        // Pops the activity-level fragment manager, the same one openFragment was given.
        requireActivity().supportFragmentManager.popBackStack()
    }
}
