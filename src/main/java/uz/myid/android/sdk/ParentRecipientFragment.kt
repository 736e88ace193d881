/*
 * Hosts the parent-recipient screen and acts as its navigator. It serves the screen's deps from
 * the activity's app graph. A chosen recipient is converted into the legacy payment model; a
 * parent recipient opens another copy of this screen for its branches, and any other recipient
 * opens the payment inputs screen. Both are added to the activity's back stack.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.parent.recipient.args.ParentRecipientArgs
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.LocationInfo
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

/**
 * The parent-recipient screen as the payment screens open it (over the main screen): it serves its
 * own deps, as RecipientFragmentHost does for the category screen, and takes its screen's events:
 * back closes it, and a chosen branch opens that branch's payment (or its own branches).
 */
open class ParentRecipientFragment : ParentRecipientFragment2(), DepsProvider, ParentRecipientNavigator {

    /**
     * Built on first access through requireActivity, so dependencies must not be read before the
     * fragment is attached.
     */
    private val providers: Map<Class<out BaseComponent>, BaseComponent> by lazy {
        mapOf(ParentRecipientDeps::class.java to parentRecipientHostDeps(requireActivity()))
    }

    override val dependencies: Map<Class<out BaseComponent>, BaseComponent>
        get() = providers

    /**
     * Pops the top entry of the activity's fragment back stack, which this screen's own opening
     * put there.
     */
    override fun back() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Recipient maps and localized texts become plain maps, and each missing one becomes an empty
     * map rather than null.
     */
    override fun onRecipientSelected(recipient: Recipient, sheet: EntryPoint2?) {
        val legacyRecipient = uz.gallenex.legacy.payment.model.Recipient(
            id = recipient.id,
            parentId = recipient.parentId,
            categoryId = recipient.categoryId,
            categoryName = recipient.categoryName?.asMap() ?: emptyMap(),
            isParentRecipient = recipient.isParentOrDefault,
            isInstalment = recipient.isInstallmentOrDefault,
            jsonContent = recipient.recipientInfo?.run {
                // The new recipient info has no cashback and order 0; an absent recipientInfo
                // leaves jsonContent null.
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
                    ord = 0,
                )
            },
            logo = recipient.logoFileName,
            location = recipient.locationInfo?.run {
                // Location takes the defaulted latitude, longitude and active flag, so only a
                // missing locationInfo yields null.
                LocationInfo(
                    address = address?.asMap() ?: emptyMap(),
                    latitude = latitudeOrDefault,
                    longitude = longitudeOrDefault,
                    isActive = isActiveOrDefault,
                )
            },
            percentage = recipient.percentage,
            phone = recipient.phone,
            type = null,
            name = recipient.name?.asMap() ?: emptyMap(),
            workTime = recipient.workTime?.asMap() ?: emptyMap(),
            description = recipient.description?.asMap() ?: emptyMap(),
        )
        // A parent opens this same screen again for its own branches, carrying the sheet's value
        // as the entry argument.
        val fragment = if (recipient.isParentOrDefault) {
            ParentRecipientFragment().apply { setArgument(ParentRecipientArgs(recipient.id, sheet?.value)) }
        } else {
            PaymentInputsFragment(legacyRecipient)
        }
        // Added to the back stack, so back from the next screen returns here.
        requireActivity().supportFragmentManager.openFragment(fragment = fragment, addToBackstack = true, needAnimate = true)
    }
}
