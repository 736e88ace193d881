/*
 * A payments category screen that opens the next screen when a recipient is picked. It converts
 * the payments Recipient into the legacy Recipient model. Then it chooses the Amirsoy flow, a
 * parent-recipient list or the payment inputs screen, and pushes that fragment onto the back
 * stack. It also supplies its dependency map to child components.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.flow.args.AmirsoyFlowArgs
import uz.gallenex.feature.parent.recipient.args.ParentRecipientArgs
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.LocationInfo
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

internal class RecipientFragmentHost : PaymentsCategoryFragment(), DepsProvider, RecipientSelectionListener {

    /**
     * Lazy, so requireContext runs only on first access, after the fragment is attached. Reading
     * it earlier would throw.
     */
    private val providers: MutableMap<Class<out BaseComponent>, BaseComponent> by lazy {
        mutableMapOf<Class<out BaseComponent>, BaseComponent>(
            PaymentsCategoryDeps::class.java to PaymentsCategoryHostDeps(requireContext())
        )
    }

    override fun onRecipientSelected(recipient: Recipient, logoFileName: String?) {
        // Stays null when the recipient has no recipientInfo. The fixed ord of 0 and null cashback
        // mean these values are not carried over.
        val jsonContent = recipient.recipientInfo?.run {
            JsonContent(
                id = id,
                categoryId = categoryId,
                amountRatio = amountRatio,
                cashback = null,
                shortName = shortName,
                titles = title?.asMap() ?: emptyMap(),
                fullNames = fullName?.asMap() ?: emptyMap(),
                type = type.orEmpty(),
                logo = logoUrl,
                maxAmount = maxAmount,
                minAmount = minAmount,
                ord = 0
            )
        }

        // Stays null when the recipient has no location info. Missing address maps become empty
        // maps.
        val locationInfo = recipient.locationInfo?.run {
            LocationInfo(
                address = address?.asMap() ?: emptyMap(),
                latitude = latitudeOrDefault,
                longitude = longitudeOrDefault,
                isActive = isActiveOrDefault
            )
        }

        // Nullable localized fields become empty maps rather than null. Type is always left null.
        val recipientModel = uz.gallenex.legacy.payment.model.Recipient(
            id = recipient.id,
            parentId = recipient.parentId,
            categoryId = recipient.categoryId,
            categoryName = recipient.categoryName?.asMap() ?: emptyMap(),
            isParentRecipient = recipient.isParentOrDefault,
            isInstalment = recipient.isInstallmentOrDefault,
            jsonContent = jsonContent,
            logo = recipient.logoFileName,
            location = locationInfo,
            percentage = recipient.percentage,
            phone = recipient.phone,
            type = null,
            name = recipient.name?.asMap() ?: emptyMap(),
            workTime = recipient.workTime?.asMap() ?: emptyMap(),
            description = recipient.description?.asMap() ?: emptyMap()
        )

        val isAmirsoyFeatureEnabled = AppContainer.component.holder().get(AmirsoyPaymentKey).value

        val currentUserId = AppContainer.component.holder().get(AmirsoyIdKey).value
        // The Amirsoy flow is chosen only when the feature flag is on and the recipient id matches
        // the stored id. This check comes before the parent check, so a matching parent recipient
        // still opens the Amirsoy flow.
        val fragment = if (isAmirsoyFeatureEnabled && recipient.id == currentUserId) {
            AmirsoyFlowFragment().apply {
                this.setParcelableArgument(
                    AmirsoyFlowArgs(
                        accountId = recipientModel.jsonContent?.categoryId,
                        optionalId = recipientModel.jsonContent?.id ?: 0,
                        recipientLogo = recipientModel.logo.orEmpty(),
                        type = logoFileName?.let {
                            // The logoFileName parameter is passed to DeepLinkType.fromValue here,
                            // while the parent branch passes it on as screenFrom.
                            DeepLinkType.fromValue(it)
                        }
                    )
                )
            }
        } else if (recipient.isParentOrDefault) {
            ParentRecipientFragment().apply {
                setArgument(
                    ParentRecipientArgs(
                        parentId = recipientModel.id,
                        screenFrom = logoFileName
                    )
                )
            }
        } else {
            // Every recipient that is neither the Amirsoy match nor a parent goes straight to the
            // amount and field input screen.
            PaymentInputsFragment(recipientModel)
        }

        // start new fragment with data
        requireActivity().supportFragmentManager.openFragment(
            fragment = fragment,
            addToBackstack = true,
            needAnimate = true
        )
    }

    /**
     * Pops the activity's fragment manager, not this fragment's child manager.
     */
    override fun popBackStack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override val dependencies: Map<Class<out BaseComponent>, BaseComponent>
        get() = providers
}
