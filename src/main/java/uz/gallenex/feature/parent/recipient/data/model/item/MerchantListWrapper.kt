package uz.gallenex.feature.parent.recipient.data.model.item

import uz.myid.android.sdk.Merchant

/** The child recipients of a parent recipient, in the order the list shows them. */
class MerchantListWrapper(val items: List<Merchant>)
