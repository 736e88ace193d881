/*
 * Wraps the views of seven card row layouts, one binding class per layout. Each class takes a root
 * view and looks up every child it exposes by id, in declaration order, while it is constructed. A
 * binding therefore either exists with all its views or is never created. Each companion inflate
 * runs LayoutInflater on its own layout and wraps the result. Layouts of one family share id
 * names, so the same R.id constant finds the matching view in each of them.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import uz.anormobile.retail.R

// The views of the card rows of the cards tab, as view binding would generate them for their layouts.

/** A card of the card details page (CardAdapter): the home card layout: layout item_card. */
class ItemCardBinding(val root: View) {
    /**
     * requireViewById throws IllegalArgumentException when the root has no view with this id, so a
     * layout missing any id here fails at construction instead of later. A view whose class does
     * not match the field's type fails with ClassCastException on assignment.
     */
    val cardBackground: View = ViewCompat.requireViewById(root, R.id.card_background)
    val topRow: View = ViewCompat.requireViewById(root, R.id.top_row)
    val logoImage: ImageView = ViewCompat.requireViewById(root, R.id.logo_image)
    val brandIcon: ImageView = ViewCompat.requireViewById(root, R.id.brand_icon)
    val triaLabel: TextView = ViewCompat.requireViewById(root, R.id.tria_label)
    val nameText: TextView = ViewCompat.requireViewById(root, R.id.name_text)
    val balanceText: TextView = ViewCompat.requireViewById(root, R.id.balance_text)
    val maskedPanText: TextView = ViewCompat.requireViewById(root, R.id.masked_pan_text)
    val expiryText: TextView = ViewCompat.requireViewById(root, R.id.expiry_text)
    val bottomRow: View = ViewCompat.requireViewById(root, R.id.bottom_row)
    val blockedIcon: ImageView = ViewCompat.requireViewById(root, R.id.blocked_icon)
    val statusDivider: View = ViewCompat.requireViewById(root, R.id.status_divider)
    val statusText: TextView = ViewCompat.requireViewById(root, R.id.status_text)

    companion object {
        // When attachToParent is true and parent is non-null, LayoutInflater.inflate returns the
        // parent, not the new row. root then becomes the parent, and each lookup searches the
        // whole parent and takes the first match. When attachToParent is false, the parent only
        // supplies layout parameters.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemCardBinding(inflater.inflate(R.layout.item_card, parent, attachToParent))
    }
}

/** A Mastercard/Visa card of the card details page (CardAdapter): layout item_card_master. */
class ItemCardMasterBinding(val root: View) {
    /**
     * Seven of these ids, all but virtual_badge, are also looked up in item_card. The same R.id
     * constant therefore resolves to the matching view in either layout.
     */
    val nameText: TextView = ViewCompat.requireViewById(root, R.id.name_text)
    val balanceText: TextView = ViewCompat.requireViewById(root, R.id.balance_text)
    val maskedPanText: TextView = ViewCompat.requireViewById(root, R.id.masked_pan_text)
    val expiryText: TextView = ViewCompat.requireViewById(root, R.id.expiry_text)
    /**
     * virtual_badge is looked up only in the two Mastercard layouts, so item_card need not contain
     * it.
     */
    val virtualBadge: View = ViewCompat.requireViewById(root, R.id.virtual_badge)
    val cardBackground: View = ViewCompat.requireViewById(root, R.id.card_background)
    val statusDivider: View = ViewCompat.requireViewById(root, R.id.status_divider)
    val statusText: TextView = ViewCompat.requireViewById(root, R.id.status_text)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemCardMasterBinding(inflater.inflate(R.layout.item_card_master, parent, attachToParent))
    }
}

/** A Mastercard Tria card of the card details page (CardAdapter): layout item_card_master_tria. */
class ItemCardMasterTriaBinding(val root: View) {
    /**
     * The fields and ids match ItemCardMasterBinding one for one; only the inflated layout
     * differs.
     */
    val nameText: TextView = ViewCompat.requireViewById(root, R.id.name_text)
    val balanceText: TextView = ViewCompat.requireViewById(root, R.id.balance_text)
    val maskedPanText: TextView = ViewCompat.requireViewById(root, R.id.masked_pan_text)
    val expiryText: TextView = ViewCompat.requireViewById(root, R.id.expiry_text)
    val virtualBadge: View = ViewCompat.requireViewById(root, R.id.virtual_badge)
    val cardBackground: View = ViewCompat.requireViewById(root, R.id.card_background)
    val statusDivider: View = ViewCompat.requireViewById(root, R.id.status_divider)
    val statusText: TextView = ViewCompat.requireViewById(root, R.id.status_text)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemCardMasterTriaBinding(inflater.inflate(R.layout.item_card_master_tria, parent, attachToParent))
    }
}

/** A home card of the cards list grid (RecyclerCardAdapter): layout item_card_medium. */
class ItemCardMediumBinding(val root: View) {
    /**
     * frame_card_medium, the wallet name, balance, number and expiry ids, and the three attention
     * ids also appear in card_master and card_master_tria.
     */
    val frameCardMedium: FrameLayout = ViewCompat.requireViewById(root, R.id.frame_card_medium)
    val backgroundCard: View = ViewCompat.requireViewById(root, R.id.background_card)
    val imageViewLogo: ImageView = ViewCompat.requireViewById(root, R.id.image_view_logo)
    val imageViewCopy: ImageView = ViewCompat.requireViewById(root, R.id.image_view_copy)
    val textWatermarkTria: TextView = ViewCompat.requireViewById(root, R.id.text_watermark_tria)
    val textViewWalletName: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_name)
    val textViewWalletBalance: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_balance)
    /**
     * bc_warning and text_set_pin are looked up in this layout and in no other grid binding.
     */
    val bcWarning: View = ViewCompat.requireViewById(root, R.id.bc_warning)
    val textSetPin: TextView = ViewCompat.requireViewById(root, R.id.text_set_pin)
    val textViewWalletNumber: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_number)
    val textViewCardExpiry: TextView = ViewCompat.requireViewById(root, R.id.text_view_card_expiry)
    val imageViewAttention: ImageView = ViewCompat.requireViewById(root, R.id.image_view_attention)
    val viewAttention: View = ViewCompat.requireViewById(root, R.id.view_attention)
    val textViewAttention: TextView = ViewCompat.requireViewById(root, R.id.text_view_attention)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemCardMediumBinding(inflater.inflate(R.layout.item_card_medium, parent, attachToParent))
    }
}

/** A Mastercard/Visa card of the cards list grid (RecyclerCardAdapter): layout card_master. */
class CardMasterBinding(val root: View) {
    /**
     * Unlike ItemCardMediumBinding, it looks up no background, logo, copy, Tria watermark, warning
     * or set-PIN view. It adds view_watermark_bin instead.
     */
    val frameCardMedium: FrameLayout = ViewCompat.requireViewById(root, R.id.frame_card_medium)
    val textViewWalletName: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_name)
    val textViewWalletBalance: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_balance)
    val textViewWalletNumber: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_number)
    val textViewCardExpiry: TextView = ViewCompat.requireViewById(root, R.id.text_view_card_expiry)
    val viewWatermarkBin: View = ViewCompat.requireViewById(root, R.id.view_watermark_bin)
    val imageViewAttention: ImageView = ViewCompat.requireViewById(root, R.id.image_view_attention)
    val viewAttention: View = ViewCompat.requireViewById(root, R.id.view_attention)
    val textViewAttention: TextView = ViewCompat.requireViewById(root, R.id.text_view_attention)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CardMasterBinding(inflater.inflate(R.layout.card_master, parent, attachToParent))
    }
}

/** A Mastercard Tria card of the cards list grid (RecyclerCardAdapter): layout card_master_tria. */
class CardMasterTriaBinding(val root: View) {
    /**
     * The fields and ids are the same as CardMasterBinding's; only the card_master_tria layout
     * differs.
     */
    val frameCardMedium: FrameLayout = ViewCompat.requireViewById(root, R.id.frame_card_medium)
    val textViewWalletName: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_name)
    val textViewWalletBalance: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_balance)
    val textViewWalletNumber: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_number)
    val textViewCardExpiry: TextView = ViewCompat.requireViewById(root, R.id.text_view_card_expiry)
    val viewWatermarkBin: View = ViewCompat.requireViewById(root, R.id.view_watermark_bin)
    val imageViewAttention: ImageView = ViewCompat.requireViewById(root, R.id.image_view_attention)
    val viewAttention: View = ViewCompat.requireViewById(root, R.id.view_attention)
    val textViewAttention: TextView = ViewCompat.requireViewById(root, R.id.text_view_attention)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CardMasterTriaBinding(inflater.inflate(R.layout.card_master_tria, parent, attachToParent))
    }
}

/** An installment card of the cards list grid (RecyclerCardAdapter): layout card_rassroch. */
class CardRassrochBinding(val root: View) {
    val frameCardMedium: FrameLayout = ViewCompat.requireViewById(root, R.id.frame_card_medium)
    /**
     * The name view here uses text_view_card_name, not text_view_wallet_name as in the other grid
     * layouts. The layout also has no attention or watermark views, so this binding exposes only
     * the frame, name, balance, number and expiry.
     */
    val textViewCardName: TextView = ViewCompat.requireViewById(root, R.id.text_view_card_name)
    val textViewWalletBalance: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_balance)
    val textViewWalletNumber: TextView = ViewCompat.requireViewById(root, R.id.text_view_wallet_number)
    val textViewCardExpiry: TextView = ViewCompat.requireViewById(root, R.id.text_view_card_expiry)

    companion object {
        // As with the other inflate functions, the binding wraps the row's own root only when
        // attachToParent is false or parent is null.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CardRassrochBinding(inflater.inflate(R.layout.card_rassroch, parent, attachToParent))
    }
}
