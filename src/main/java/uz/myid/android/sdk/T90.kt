/*
 * Defines the entries a card list can hold: an add-order prompt, skeleton placeholders, loaded
 * cards and error cards. They all sit under one sealed interface, so a when over ListItem2 can
 * cover every direct subtype. Each entry here gives a listId and a calculatePayload that returns
 * Unit. CardListItem lists the fields a card view reads. Its two data classes fill the fields they
 * have no data for with fixed drawables or nulls.
 */
package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uz.anormobile.retail.R
import uz.myid.android.sdk.ListItemPayload as ListItemBinder

sealed interface ListItem2 : ListItemBinder {
    data class AddOrderItem constructor(
        @param:StringRes val textResId: Int = R.string.main_order_card,
    ) : ListItem2 {
        /**
         * The id is the string resource, so two AddOrderItems with the same text have equal
         * listIds.
         */
        override val listId: Any = textResId

        /**
         * No payload is derived from the old item; Unit is returned whatever oldItem is.
         */
        override fun calculatePayload(oldItem: Any): Any = Unit
    }

    data class SkeletonItem(
        val isSemiTransparent: Boolean = false,
        override val listId: Any,
    ) : ListItem2 {
        /**
         * Lets callers pass listId alone. Without it, a positional call would have to supply
         * isSemiTransparent first, because listId comes after the defaulted parameter.
         */
        constructor(listId: Any) : this(false, listId)

        override fun calculatePayload(oldItem: Any): Any = Unit
    }

    /**
     * Not sealed, so it can have implementations beyond the two data classes below. The getter
     * annotations let resource-type checks apply to the ids.
     */
    interface CardListItem : ListItem2 {
        @get:DrawableRes val backgroundResId: Int
        val productType: String?
        val cardName: String?
        val cardNumber: String?
        val balance: Number?
        val currency: String?
        val balanceState: ViewState5
        @get:DrawableRes val paymentIconResId: Int?
        @get:DrawableRes val overlayIconResId: Int?
        @get:DrawableRes val secondaryOverlayIconResId: Int?
        @get:StringRes val overlayTextResId: Int?

        val onOverLayIconClick: (() -> Unit)?

        /**
         * Card data item.
         *
         * @property id also used as [listId].
         */
        data class CardItem2 constructor(
            val id: Long,
            override val balanceState: ViewState5,
            override val cardName: String,
            override val currency: String,
            override val balance: Number,
            override val cardNumber: String,
            val cardMainType: String?,
            val cardType: CardMediumView.CardOverlayType,
            val cardGradients: List<String>,
            @field:DrawableRes override val paymentIconResId: Int?,
        ) : CardListItem {
            // The numeric card id doubles as the listId, so two cards with the same id compare
            // equal in that respect.
            override val listId: Any = id
            override val productType: String? = cardMainType
            // Read from cardType once, when the item is constructed.
            @DrawableRes override val overlayIconResId: Int? = cardType.overlayIconResId

            @DrawableRes override val backgroundResId: Int = R.drawable.card_medium_background

            // Restricted cards get an extra overlay on top of the card.
            @DrawableRes override val secondaryOverlayIconResId: Int? =
                when (cardType) {
                    // Only DEFAULT has no secondary overlay; every other overlay type gets the
                    // restricted drawable.
                    CardMediumView.CardOverlayType.DEFAULT -> null
                    else -> R.drawable.card_medium_restricted_overlay
                }

            // Loaded cards have no overlay click action and no overlay text.
            override val onOverLayIconClick: (() -> Unit)? = null
            override val overlayTextResId: Int? = null

            override fun calculatePayload(oldItem: Any): Any = Unit
        }

        /**
         * Error card item with a refresh overlay icon.
         *
         * @property listId hashcode of [productType] concat [cardNumber] strings.
         */
        data class ErrorCardItem(
            @StringRes override val overlayTextResId: Int = R.string.main_card_text_error,
            override val onOverLayIconClick: () -> Unit,
            override val cardName: String? = null,
            override val cardNumber: String? = null,
            @DrawableRes override val paymentIconResId: Int? = null,
        ) : CardListItem {
            /**
             * Error cards carry no product type, balance or currency, and their balance state is
             * fixed at DEFAULT.
             */
            override val productType: String? = null
            override val balance: Number? = null
            override val currency: String? = null
            override val balanceState: ViewState5 = ViewState5.DEFAULT

            /**
             * productType is already set to null above, so the key always starts with "null". For
             * example, cardNumber "8600" hashes "null8600", and a null cardNumber hashes
             * "nullnull". As a result, all error items without a number share one listId.
             */
            override val listId: Any = "$productType$cardNumber".hashCode().toLong()

            @DrawableRes override val backgroundResId: Int = R.drawable.card_medium_background

            /**
             * Always the refresh icon, unlike CardItem2, where the icon depends on cardType.
             */
            @DrawableRes override val overlayIconResId: Int = R.drawable.icon_refresh

            @DrawableRes
            override val secondaryOverlayIconResId: Int = R.drawable.card_medium_error_overlay

            override fun calculatePayload(oldItem: Any): Any = Unit
        }
    }
}
