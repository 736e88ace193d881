/*
 * Holds a balance, a fetching flag and a colour style, and turns them into a list item. The
 * balance itself is the result, and the details item shows either the balance as an avatar model
 * or a select-card placeholder.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

data class SenderState(
    val balanceHolder: AmountHolder? = null,
    val fetching: Boolean = false,
    val type: StatusColors = StatusColors.DefaultStyle,
) : ResultSource2{
    /**
     * Returns the held balance unchanged, so it is null whenever no balance has been set.
     */
    override fun getResult(): AmountHolder? {
        return balanceHolder
    }

    override fun getDetails(): AvatarListItem {
        val factory = AvatarListItem.Companion
        val model = balanceHolder?.toAvatarModel()
        // Without a balance model a card-selection placeholder is shown
        val placeholder = if (model != null) {
            AvatarListItem.Factory.build(factory, model, null, false, false, ItemShape.Default, type, 415)
        } else {
            val image = ImageLoaderRequests.create(
                ImagePair(null, null),
                TriaBackground,
                ComponentSize.ExtraSmall.instance,
            )
            val text = ButtonTextComposable(R.string.amirsoy_payment_select_card_text)
            AvatarListItem.Factory.placeholder(
                factory,
                ModelState.Image(image),
                ItemShape.Default,
                StatusColors.DefaultStyle,
                null,
                true,
                false,
                false,
                text,
                232
            )
        }

        // Fetching is passed only in this outer build, so it applies to the balance item and the
        // placeholder alike.
        return AvatarListItem.Factory.build(factory, placeholder, null, false, fetching, null, null, 495)
    }
}
