/*
 * Fragment that supplies feature dependencies and handles navigation from a payment search screen.
 * When a recipient is chosen, it copies the feature-module Recipient into the legacy payment
 * Recipient model. It then opens one of three destination fragments, chosen by a feature flag, the
 * current user's id and whether the recipient is a parent. Search queries open a separate search
 * fragment. All navigation goes through the activity's supportFragmentManager.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import uz.gallenex.feature.amirsoy.flow.args.AmirsoyFlowArgs
import uz.gallenex.feature.parent.recipient.args.ParentRecipientArgs
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.search.args.PaymentSearchArgs
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.LocationInfo
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

class PaymentRecipientNavigator: OnSpotPaymentsFragment(), DependencyProvider, PaymentSearchListener {

    /**
     * Provider map with a single entry, PaymentRecipientKey mapped to AppContainer.get(); its
     * value is what getFeatureProviders returns.
     */
    val providers = PairFactory.lazyMap {
        it[PaymentRecipientKey::class.java] = AppContainer.get()
    }

    override fun getFeatureProviders(): Map<Class<out DependencyHolder>, DependencyHolder> = providers.value

    override fun navigateBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Selection performs nothing here; navigation happens only through navigateToRecipient.
     */
    override fun onRecipientSelected(recipient: Recipient) {
    }

    override fun navigateToRecipient(recipient: Recipient, paymentType: String?) {
        // Localized fields that are null become empty maps through asMap().orEmpty(). jsonContent
        // and locationInfo stay null when their source is null, and data and szClientId are always
        // null.
        val legacyRecipient = uz.gallenex.legacy.payment.model.Recipient(
            id = recipient.id,
            parentId = recipient.parentId,
            categoryId = recipient.categoryId,
            categoryName = recipient.categoryName?.asMap().orEmpty(),
            isParent = recipient.isParentOrDefault,
            isInstallment = recipient.isInstallmentOrDefault,
            jsonContent = recipient.recipientInfo?.let { data ->
                JsonContent(
                    id = data.id,
                    categoryId = data.categoryId,
                    amountRatio = data.amountRatio,
                    data = null,
                    shortName = data.shortName,
                    title = data.title?.asMap().orEmpty(),
                    fullName = data.fullName?.asMap().orEmpty(),
                    type = data.type.orEmpty(),
                    logoUrl = data.logoUrl,
                    maxAmount = data.maxAmount,
                    minAmount = data.minAmount,
                    0
                )
            },
            logo = recipient.logoFileName,
            locationInfo = recipient.locationInfo?.let { location ->
                LocationInfo(
                    address = location.address?.asMap().orEmpty(),
                    latitude = location.latitudeOrDefault,
                    longitude = location.longitudeOrDefault,
                    active = location.isActiveOrDefault
                )
            },
            percentage = recipient.percentage,
            phone = recipient.phone,
            szClientId = null,
            name = recipient.name?.asMap().orEmpty(),
            workTime = recipient.workTime?.asMap().orEmpty(),
            description = recipient.description?.asMap().orEmpty()
        )

        // Both flag lookups are cast directly, so a value of another type throws
        // ClassCastException.
        val enabled = AppContainer.get().featureFlags().get(FlowHelper) as BooleanFlagValue
        val currentUserId = (AppContainer.get().featureFlags().get(UserIdentityKey) as UserIdentity).id
        // True only when the flag is on and the current user's id equals the recipient's id.
        val isAmirsoyRecipient = enabled.value && currentUserId == recipient.id

        // Branch order matters: a parent recipient whose id matches the user's id while the flag
        // is on goes to the Amirsoy flow, not to ParentRecipientFragment.
        val destinationFragment: Fragment = when {
            isAmirsoyRecipient -> {
                // recipientId falls back to 0L when jsonContent or its id is null, and serviceCode
                // is null when paymentType is null.
                AmirsoyFlowFragment.create(
                    AmirsoyFlowArgs(
                        categoryId = legacyRecipient.jsonContent?.categoryId,
                        recipientId = legacyRecipient.jsonContent?.id ?: 0L,
                        recipientImage = legacyRecipient.logo.orEmpty(),
                        serviceCode = paymentType?.let { EntryPoint2.from(it) }
                    )
                )
            }

            recipient.isParentOrDefault -> {
                ParentRecipientFragment.create(
                    ParentRecipientArgs(
                        recipientId = legacyRecipient.id,
                        serviceCode = paymentType
                    )
                )
            }

            else -> PaymentInputsFragment(legacyRecipient)
        }

        // Recipient screens are opened with the last flag true, whereas the search screen below
        // passes false.
        UiUtils.openFragment(requireActivity().supportFragmentManager, destinationFragment, true, true)
    }

    override fun navigateToSearch(query: String?) {
        val fragment = RecipientNavigationFragment.create(PaymentSearchArgs(query = query))
        UiUtils.openFragment(requireActivity().supportFragmentManager, fragment, true, false)
    }
}
