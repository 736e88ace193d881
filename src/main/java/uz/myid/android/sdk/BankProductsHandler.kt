/*
 * Takes a list of bank products delivered as an untyped result and, for each recognised product
 * type, copies its id, localized name, version and availability into fields of the cards-order
 * fragment, fills the matching views and loads its card image. After the loop it reads a
 * "product_id" argument and, when it equals one of the ids just stored, opens the matching order
 * screen. Fixed ids 176 and 180 go to a separate screen, and any other nonzero id opens the
 * credits screen. Routing only works after the loop, because the ids are compared against fragment
 * fields that the loop sets.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * Implements a plain (Any?) -> Unit function type so it can be passed wherever a result callback
 * is expected. It holds the fragment strongly and writes straight into its public fields and
 * binding.
 */
class BankProductsHandler(val fragment: CardsOrderFragment) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        // The cast is unchecked. A null or non-ArrayList result throws here. Because of erasure,
        // elements of the wrong type only fail later, when a property is read from them.
        val model = result as ArrayList<BankProductsModel>
        // Logs only the product types, which makes it easy to see which branches below will run.
        Logger3.composite.logVerbose("bannersData -> ${model.map { it.productType }}")
        // Items are handled in list order, and types with no branch are ignored. If a type appears
        // twice, the later item overwrites the fields set by the earlier one.
        model.forEach { item ->
            when (item.productType) {
                "UZCARD" -> {
                    // UZCARD is marked available as soon as it is present. No status check is
                    // made, unlike the Mastercard branches.
                    fragment.isUzCardAvailable.value = true
                    // UiUtils.localize takes names in uz, ru, en order. Descriptions can be null,
                    // so they are replaced with empty strings before being passed.
                    fragment.cardNumberUz = UiUtils.localize(item.nameUz, item.nameRu, item.nameEn)
                    fragment.uzCardId = item.id
                    fragment.binding.uzCardName.text = fragment.cardNumberUz
                    fragment.binding.uzCardBalance.text =
                        UiUtils.localize(
                            item.descriptionUz ?: "",
                            item.descriptionRu ?: "",
                            item.descriptionEn ?: "",
                        )
                    fragment.loadCardImage(
                        fragment.binding.uzCardImage,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
                "HUMO_CARD" -> {
                    // The name is chosen directly from AppLanguage.appLang. "en" and "uz" pick
                    // their own field, and any other value, such as "de" or an empty string, falls
                    // back to the Russian name.
                    fragment.humoName =
                        when (AppLanguage.appLang) {
                            "en" -> item.nameEn
                            "uz" -> item.nameUz
                            else -> item.nameRu
                        }
                    fragment.humoId = item.id
                    fragment.loadCardImage(
                        fragment.binding.imageViewProductImage,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
                "MASTERCARD_VIRTUAL" -> {
                    fragment.masterCardVirtualName =
                        when (AppLanguage.appLang) {
                            "en" -> item.nameEn
                            "uz" -> item.nameUz
                            else -> item.nameRu
                        }
                    fragment.masterCardVirtualId = item.id
                    fragment.masterCardVersion = item.version
                    // Availability is true only for the exact status "ENABLED". A null status or
                    // any other text, such as "enabled", gives false.
                    val isAvailable =
                        item.status == "ENABLED"

                    fragment.isMasterCardVirtualAvailable.value = isAvailable

                    fragment.loadCardImage(
                        fragment.binding.imageViewProductImage7,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
                "MASTER_CARD" -> {
                    fragment.masterCardName =
                        when (AppLanguage.appLang) {
                            "en" -> item.nameEn
                            "uz" -> item.nameUz
                            else -> item.nameRu
                        }
                    fragment.masterCardId = item.id
                    // Inside this branch productType already equals "MASTER_CARD". The stored
                    // value is later passed as the third argument when opening the order screen.
                    fragment.masterCardProductType = item.productType ?: ""
                    val isAvailable =
                        item.status == "ENABLED"
                    fragment.isMasterCardAvailable.value = isAvailable
                    fragment.loadCardImage(
                        fragment.binding.imageViewProductImage6,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
                "VISA_CLASSIC" -> {
                    // The card is shown only when the view model flag and an "ENABLED" status are
                    // both true. For example, flag true with status "DISABLED" gives GONE. The
                    // name, id and version below are stored either way, so routing by id still
                    // works for a hidden card.
                    val isAvailable =
                        fragment.viewModel.isVisaClassicVisible && item.status == "ENABLED"
                    fragment.binding.constraintVisaClassic.visibility =
                        if (isAvailable) View.VISIBLE else View.GONE
                    fragment.visaClassicCardNumber =
                        UiUtils.localize(item.nameUz, item.nameRu, item.nameEn)
                    fragment.binding.visaClassicTitle.text = fragment.visaClassicCardNumber
                    fragment.binding.visaClassicBalance.text =
                        UiUtils.localize(
                            item.descriptionUz ?: "",
                            item.descriptionRu ?: "",
                            item.descriptionEn ?: "",
                        )
                    fragment.visaClassicId = item.id
                    fragment.visaClassicVersion = item.version
                    fragment.loadCardImage(
                        fragment.binding.imageViewVisaClassic,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
                "MASTER_CARD_SUM" -> {
                    // Same rule as VISA_CLASSIC: the view model flag and the status "ENABLED" must
                    // both hold for the section to be visible.
                    val isAvailable =
                        fragment.viewModel.isMasterCardSumVisible && item.status == "ENABLED"
                    fragment.binding.masterCardSumConstraint.visibility =
                        if (isAvailable) View.VISIBLE else View.GONE
                    fragment.bigMasterCardTitle =
                        UiUtils.localize(item.nameUz, item.nameRu, item.nameEn)
                    fragment.binding.bigMasterCardTitle.text = fragment.bigMasterCardTitle
                    fragment.binding.bigMasterCardBalance.text =
                        UiUtils.localize(
                            item.descriptionUz ?: "",
                            item.descriptionRu ?: "",
                            item.descriptionEn ?: "",
                        )
                    fragment.masterCardSumId = item.id
                    fragment.masterCardSumVersion = item.version
                    fragment.loadCardImage(
                        fragment.binding.masterCardUzImage,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
                "VISA_INFINITE" -> {
                    // Same rule again, using the Visa Infinite flag: hidden unless the flag is set
                    // and the status is "ENABLED".
                    val isAvailable =
                        fragment.viewModel.isVisaInfiniteVisible && item.status == "ENABLED"
                    fragment.binding.constraintVisaInfinity.visibility =
                        if (isAvailable) View.VISIBLE else View.GONE
                    fragment.visaInfiniteTitle =
                        UiUtils.localize(item.nameUz, item.nameRu, item.nameEn)
                    fragment.binding.visaInfiniteTitle.text = fragment.visaInfiniteTitle
                    fragment.binding.visaInfiniteBalance.text =
                        UiUtils.localize(
                            item.descriptionUz ?: "",
                            item.descriptionRu ?: "",
                            item.descriptionEn ?: "",
                        )
                    fragment.visaInfiniteId = item.id
                    fragment.visaInfiniteVersion = item.version
                    fragment.loadCardImage(
                        fragment.binding.imageViewVisaInfinity,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
                "HUMO_MASTER_VIRTUAL_CARD" -> {
                    // Only the name and id are kept for this product. No view or image is updated,
                    // and the values are used only by the routing below.
                    fragment.humoMasterVirtualName =
                        when (AppLanguage.appLang) {
                            "en" -> item.nameEn
                            "uz" -> item.nameUz
                            else -> item.nameRu
                        }
                    fragment.humoMasterVirtualId = item.id
                }
                "VIRTUAL_TRIA" -> {
                    fragment.triaName =
                        when (AppLanguage.appLang) {
                            "en" -> item.nameEn
                            "uz" -> item.nameUz
                            else -> item.nameRu
                        }
                    fragment.virtualTriaId = item.id
                    fragment.loadCardImage(
                        fragment.binding.imageViewProductVirtual,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
                "ANOR_JUNIOR_UZCARD" -> {
                    // Like UZCARD, presence alone marks this product available.
                    fragment.isAnorJuniorAvailable.value = true
                    fragment.anorJuniorTitle = UiUtils.localize(item.nameUz, item.nameRu, item.nameEn)
                    fragment.anorJuniorId = item.id
                    fragment.binding.anorJuniorTitle.text = fragment.anorJuniorTitle
                    fragment.binding.anorJuniorSubtitle.text =
                        UiUtils.localize(
                            item.descriptionUz ?: "",
                            item.descriptionRu ?: "",
                            item.descriptionEn ?: "",
                        )
                    fragment.loadCardImage(
                        fragment.binding.uzCardJuniorImage,
                        item.imageUrl,
                        item.fullImageUrl,
                    )
                }
            }
        }
        // Open the product passed in the arguments, if any
        val productId = fragment.arguments?.getLong("product_id")
        // With no arguments the safe call yields null. With a missing key, getLong yields 0. Both
        // skip all routing.
        if (productId != null && productId != 0L) {

            // Branches are tested top to bottom and the first equal id wins. If two stored ids
            // coincide, the earlier branch is taken, and the fixed ids 176 and 180 are only
            // reached if no stored id matches first.
            when (productId) {
                fragment.humoMasterVirtualId -> {
                    // Users whose role is ROLE_NOT_CLIENT get a suggestion dialog instead of the
                    // order screen. Only this product checks the role here.
                    if (fragment.viewModel.clientRole.value != AppConstants.ClientRole.ROLE_NOT_CLIENT) {
                        UiUtils.openFragment(
                            fragment.requireActivity().supportFragmentManager,
                            OrderCardFragment.newInstance(
                                fragment.humoMasterVirtualId,
                                fragment.humoMasterVirtualName,
                                "",
                                "MASTER_CARD",
                                null,
                            ),
                            addToBackStack = true,
                            bottomToTop = true,
                        )
                    } else {
                        RemoteSuggestDialog(0).showSuggest(
                            fragment.requireActivity().supportFragmentManager,
                        )
                    }
                }
                // The screen is added to the back stack, so pressing back returns to the card
                // list. The bottomToTop flag is passed to UiUtils.openFragment.
                fragment.humoId -> {
                    UiUtils.openFragment(
                        fragment.requireActivity().supportFragmentManager,
                        OrderCardFragment.newInstance(
                            fragment.humoId,
                            fragment.humoName,
                            "HumoCardTria",
                            "HUMO_CARD",
                            null,
                        ),
                        addToBackStack = true,
                        bottomToTop = true,
                    )
                }
                // Virtual products are handed to the fragment's own navigateToOrder rather than
                // opened here with UiUtils.openFragment.
                fragment.virtualTriaId -> {
                    fragment.navigateToOrder(
                        fragment.virtualTriaId,
                        fragment.triaName,
                        "VirtualTria",
                        "VIRTUAL_TRIA",
                    )
                }
                fragment.uzCardId -> {
                    UiUtils.openFragment(
                        fragment.requireActivity().supportFragmentManager,
                        OrderCardFragment.newInstance(
                            fragment.uzCardId,
                            fragment.cardNumberUz,
                            "UZCARD",
                            "UZCARD",
                            null,
                        ),
                        addToBackStack = true,
                        bottomToTop = true,
                    )
                }
                fragment.anorJuniorId -> {
                    UiUtils.openFragment(
                        fragment.requireActivity().supportFragmentManager,
                        OrderCardFragment.newInstance(
                            fragment.anorJuniorId,
                            fragment.anorJuniorTitle,
                            "ANOR_JUNIOR_UZCARD",
                            "ANOR_JUNIOR_UZCARD",
                            null,
                        ),
                        addToBackStack = true,
                        bottomToTop = true,
                    )
                    // The arguments are cleared inside this branch as well as after the when
                    // block. The second clear then finds them already empty.
                    fragment.arguments?.clear()
                }
                fragment.visaClassicId -> {
                    UiUtils.openFragment(
                        fragment.requireActivity().supportFragmentManager,
                        OrderCardFragment.newInstance(
                            fragment.visaClassicId,
                            fragment.visaClassicCardNumber,
                            "VISA_CLASSIC",
                            "VISA_CLASSIC",
                            null,
                        ),
                        addToBackStack = true,
                        bottomToTop = true,
                    )
                }
                fragment.visaInfiniteId -> {
                    UiUtils.openFragment(
                        fragment.requireActivity().supportFragmentManager,
                        OrderCardFragment.newInstance(
                            fragment.visaInfiniteId,
                            fragment.visaInfiniteTitle,
                            "VISA_INFINITE",
                            "VISA_INFINITE",
                            null,
                        ),
                        addToBackStack = true,
                        bottomToTop = true,
                    )
                }
                // The stored product type is passed instead of a literal, so it carries whatever
                // the MASTER_CARD branch saved, or an empty string if that branch never ran.
                fragment.masterCardId -> {
                    UiUtils.openFragment(
                        fragment.requireActivity().supportFragmentManager,
                        OrderCardFragment.newInstance(
                            fragment.masterCardId,
                            fragment.masterCardName,
                            fragment.masterCardProductType,
                            "MASTER_CARD",
                            null,
                        ),
                        addToBackStack = true,
                        bottomToTop = true,
                    )
                }
                // The card version is passed where other branches pass a label string.
                fragment.masterCardVirtualId -> {
                    fragment.navigateToOrder(
                        fragment.masterCardVirtualId,
                        fragment.masterCardVirtualName,
                        fragment.masterCardVersion,
                        "MASTERCARD_VIRTUAL",
                    )
                }
                // These two literal ids are routed by value alone, not by a field set in the loop,
                // so they work even if no matching product arrived in the list.
                176L, 180L -> {
                    fragment.navigateToMasterCardSum()
                }
                else -> {
                    // Any nonzero id that matched nothing above is treated as a credit product and
                    // passed on unchanged, for example 42 opens the credits screen for 42.
                    fragment.openCreditsScreen(productId)
                }
            }
            // Clearing the arguments makes getLong return 0 on a later call, so a repeated result
            // does not reopen the same screen.
            fragment.arguments?.clear()
        }
    }
}
