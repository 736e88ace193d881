/*
 * Builds a new list on each call: MoneySend first, then Asia Pay.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

fun buildMerchantItemList(): List<MerchantItem> = buildList {
    add(MoneySendMerchantItem)
    add(AsiaPayMerchantItem)
}
