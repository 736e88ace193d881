package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.Amount

/**
 * A card of the common card manager, as its implementations (AnorUzCard, HumoCard, ...) override
 * it and the filters and the transfers flow read it.
 */
interface CardDetails : ListItemPayload {
    val color: Int
    val id: Long
    val identifier: String
    val token: String
    val bin: String
    val name: String
    val username: String
    val phone: String
    val cardHolder: String
    val cardBrand: String
    val productType: String
    val cardIssuingBank: String
    val maskedPan: String
    val realPan: String
    val bankCode: String
    val cardBrandLogoUrl: String
    val cardBankLogoUrl: String
    val errorMessage: String
    val colors: List<String>
    val amount: Amount
    val isVirtual: Boolean
    val isActive: Boolean
    val isBalanceLoading: Boolean
}
