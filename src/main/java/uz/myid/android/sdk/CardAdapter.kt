/*
 * Binds a list of Card items to three card layouts in a RecyclerView. getItemViewType turns each
 * card's productType, cardBrand and maskedPan into a numeric view type. onCreateViewHolder builds
 * ItemCardMasterViewHolder for 101, ItemCardMasterTriaViewHolder for 102 and
 * ItemHomeCardViewHolder for any other type. onBindViewHolder recomputes the type for the same
 * position, so each branch casts the holder that was built for it. Badge, panel and row
 * visibilities are set in both branches of their conditions, because a recycled holder still shows
 * the previous card's state.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

/**
 * ListAdapter keeps the current list and diffs each new list with CardDiffCallback, so only rows
 * whose card changed are rebound.
 */
class CardAdapter : ListAdapter<Card, RecyclerView.ViewHolder>(CardDiffCallback) {

    /**
     * The id is the row's position, so an id stays with the slot in the list, not with the card
     * that occupies it.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Every call reads getItem(position) again, and onBindViewHolder depends on this returning the
     * same number for the same position. Possible results are 100 to 105.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // A DEBIT card with a null cardBrand skips this branch, also fails the INSTALLMENT
            // test, and gets 100.
            getItem(position).productType == "DEBIT" && getItem(position).cardBrand != null-> {
                // UZCARD and any unlisted brand give 100. MASTERCARD and VISA give 101,
                // MASTER_CARD gives 102, TKB_VISA 103 and ANOR_VISA 105. HUMO gives 101 only when
                // maskedPan starts with 5555, otherwise 100, so a null maskedPan gives 100.
                when (getItem(position).cardBrand){
                    "UZCARD" -> 100
                    "MASTERCARD" -> 101
                    "MASTER_CARD" -> 102
                    "HUMO" -> if (getItem(position).maskedPan?.startsWith("5555") == true) 101 else 100

                    "TKB_VISA" -> 103

                    "VISA" -> 101
                    "ANOR_VISA" -> 105
                    else -> 100
                }
            }
          // This is reached only when the DEBIT test fails. The 104 it returns is served by the
          // default layout, like 100, 103 and 105.
          getItem(position).productType == "INSTALLMENT" -> 104
            else -> 100
        }
    }

    /**
     * Each binding is inflated with attachToParent false, because RecyclerView attaches the
     * returned holder's root view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val uncommonDefaultBinding = ItemCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        val virtualCardBinding = ItemCardMasterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        val virtualTriaCardBinding = ItemCardMasterTriaBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // Only 101 and 102 get dedicated holders. Every other type, including 103, 104 and 105,
        // gets ItemHomeCardViewHolder, which is the cast that onBindViewHolder's else branch
        // expects.
        return when (viewType) {
            101 -> {
                // parent.context is kept in the holder so binding can call getString and read
                // resources without another lookup.
                ItemCardMasterViewHolder(parent.context, virtualCardBinding)
            }
            102 -> {
                ItemCardMasterTriaViewHolder(parent.context, virtualTriaCardBinding)

            }

            else -> {
                ItemHomeCardViewHolder(parent.context, uncommonDefaultBinding)
            }
        }
    }

    /**
     * The branch is chosen by calling getItemViewType again, so the casts below match what
     * onCreateViewHolder returned for that type. If one mapping changes without the other, a cast
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            101 -> {
                val mHolder = holder as ItemCardMasterViewHolder
                val item = getItem(position)
                // A null currencyCode is passed to Currency.fromCode as 0, and balance is
                // converted with toLong before formatAmount formats it.
                mHolder.itemCardMasterBinding.balanceText.text = formatAmount(
                    Amount(item.balance.toLong(), Currency.fromCode(item.currencyCode ?: 0))
                )
                // Only a bin starting with 55553661 shows the badge. The GONE branch stops a
                // recycled holder from keeping the previous card's badge.
                if (item.bin?.startsWith("55553661") == true) {
                    mHolder.itemCardMasterBinding.virtualBadge.visibility = View.VISIBLE
                }
                else {
                    mHolder.itemCardMasterBinding.virtualBadge.visibility = View.GONE
                }


                // A warm card needs both statusCode "404" and status "WARM_CARD"; either value
                // alone does not count. A warm card counts as blocked for the panel below even
                // when isBlocked is false.
                val isWarmCard = item.statusCode == "404" && item.status == "WARM_CARD"
                val isBlockedVirtualCard = (item.isBlocked == true || isWarmCard)
                val pinNotSet = item.stopCause == "14"

                // The first match wins: stopCause "14" beats the warm state, and any other card
                // gets card_blocked text. Whichever text is chosen is visible only if the panel
                // below is shown.
                when {
                    pinNotSet -> {
                        mHolder.itemCardMasterBinding.statusText.text =
                            mHolder.context.getString(R.string.set_pin)
                    }
                    isWarmCard -> {
                        mHolder.itemCardMasterBinding.statusText.text =
                            mHolder.context.getString(R.string.warm_card)
                    }
                    else -> {
                        mHolder.itemCardMasterBinding.statusText.text =
                            mHolder.context.getString(R.string.card_blocked)
                    }
                }

                // A non-null, non-zero validity replaces the text chosen above with item.message,
                // even when that message is null.
                if (item.validity != null && item.validity != 0) {
                    mHolder.itemCardMasterBinding.statusText.text = item.message
                }

                // The panel is hidden only when validity is null or 0 and the card is neither
                // blocked nor warm. Example: isBlocked false, status "ACTIVE", validity 0 and
                // stopCause "14" write the set_pin text, but the panel stays hidden.
                if (!(item.validity != null && item.validity!=0) && !isBlockedVirtualCard) {
                    mHolder.itemCardMasterBinding.cardBackground.visibility = View.GONE
                    mHolder.itemCardMasterBinding.statusDivider.visibility = View.GONE
                    mHolder.itemCardMasterBinding.statusText.visibility = View.GONE

                }else{
                    mHolder.itemCardMasterBinding.cardBackground.visibility = View.VISIBLE
                    mHolder.itemCardMasterBinding.statusDivider.visibility = View.VISIBLE
                    mHolder.itemCardMasterBinding.statusText.visibility = View.VISIBLE
                }



                mHolder.itemCardMasterBinding.nameText.text = item.name
                // maskedPan is passed unchanged, including when it is null.
                mHolder.itemCardMasterBinding.maskedPanText.text = PanUtils.maskLast4(item.maskedPan)
                // Any exception from formatting the expiry is dropped here, and the expiry view
                // is cleared.
                try {
                    // A null expireDate skips formatExpiry through the safe call and sets the text
                    // to null.
                    mHolder.itemCardMasterBinding.expiryText.text = item.expireDate?.let { it1 ->
                        PanUtils.formatExpiry(
                            it1, item.maskedPan
                        )
                    }
                }catch (ignored: Exception){
                    mHolder.itemCardMasterBinding.expiryText.text = null
                }
            }
            // This works like 101, except validity is never checked. Status text and panel depend
            // only on stopCause, the warm state and isBlocked.
            102 ->{
                val mHolder = holder as ItemCardMasterTriaViewHolder
                val item = getItem(position)
                mHolder.itemCardMasterBinding.balanceText.text = formatAmount(
                    Amount(item.balance.toLong(), Currency.fromCode(item.currencyCode ?: 0))
                )
                if (item.bin?.startsWith("55553661") == true) {
                    mHolder.itemCardMasterBinding.virtualBadge.visibility = View.VISIBLE
                }
                else {
                    mHolder.itemCardMasterBinding.virtualBadge.visibility = View.GONE
                }


                val isWarmCard = item.statusCode == "404" && item.status == "WARM_CARD"
                val isBlockedVirtualCard = (item.isBlocked == true || isWarmCard)
                val pinNotSet = item.stopCause == "14"

                when {
                    pinNotSet -> {
                        mHolder.itemCardMasterBinding.statusText.text =
                            mHolder.context.getString(R.string.set_pin)
                    }
                    isWarmCard -> {
                        mHolder.itemCardMasterBinding.statusText.text =
                            mHolder.context.getString(R.string.warm_card)
                    }
                    else -> {
                        mHolder.itemCardMasterBinding.statusText.text =
                            mHolder.context.getString(R.string.card_blocked)
                    }
                }

                // The panel is visible exactly when isBlocked is true or the card is warm.
                if (!isBlockedVirtualCard) {
                    mHolder.itemCardMasterBinding.cardBackground.visibility = View.GONE
                    mHolder.itemCardMasterBinding.statusDivider.visibility = View.GONE
                    mHolder.itemCardMasterBinding.statusText.visibility = View.GONE

                }else{
                    mHolder.itemCardMasterBinding.cardBackground.visibility = View.VISIBLE
                    mHolder.itemCardMasterBinding.statusDivider.visibility = View.VISIBLE
                    mHolder.itemCardMasterBinding.statusText.visibility = View.VISIBLE
                }



                mHolder.itemCardMasterBinding.nameText.text = item.name
                mHolder.itemCardMasterBinding.maskedPanText.text = PanUtils.maskLast4(item.maskedPan)
                // Here a formatting failure is only logged with its message, and expiryText is not
                // reset.
                try {
                    mHolder.itemCardMasterBinding.expiryText.text = item.expireDate?.let { it1 ->
                        PanUtils.formatExpiry(
                            it1, item.maskedPan
                        )
                    }
                }catch (ex: Exception){
                    LogService.compositeLogger.logDebug(ex.message)
                }
            }
            else ->{


                // The order below matters. Status text comes first, then the validity override,
                // then the statusCode switch that can undo showMessage, then panel and row
                // visibility, background, logo and text colors, the tria label and the brand icon.
                // The color code comes last and can repaint what the earlier steps set.
                val holder = holder as ItemHomeCardViewHolder
                val item = getItem(position)

                // Every branch of the statusCode switch assigns activeBalanceRow. showMessage
                // starts false and can be changed by validity and then by that switch.
                val activeBalanceRow: Boolean
                var showMessage = false

                // isBlocked here means only the warm state: statusCode "404" together with status
                // "WARM_CARD". A status of "BLOCKED" is checked separately.
                val isBlocked = item.statusCode == "404" && item.status == "WARM_CARD"

                // Text priority is the warm state first, then status "BLOCKED", otherwise
                // item.message.
                if(isBlocked){
                    holder.itemHomeCardBinding.statusText.text = holder.context.getString(R.string.warm_card)
                } else if (item.status == "BLOCKED") {
                    holder.itemHomeCardBinding.statusText.text = holder.context.getString(R.string.card_blocked)
                } else {
                    holder.itemHomeCardBinding.statusText.text = item.message
                }

                // A non-null, non-zero validity shows item.message and asks for the panel. A
                // statusCode of "125" below withdraws that request.
                if (item.validity != null && item.validity != 0) {
                    holder.itemHomeCardBinding.statusText.text = item.message
                    showMessage = true
                }

                // "000" and null leave showMessage as it was. "125" switches to the top and bottom
                // rows and clears showMessage. Any other code, such as "051", forces the panel on.
                // So validity 5, statusCode "125" and status "ACTIVE" end with no panel and no
                // balance.
                when (item.statusCode) {
                    "000" -> {
                        activeBalanceRow = true
                    }

                    "125" -> {
                        activeBalanceRow = false
                        showMessage = false
                    }

                    null -> {
                        activeBalanceRow = true
                    }

                    else -> {
                        activeBalanceRow = true
                        showMessage = true
                    }
                }


                // Same balance formatting as the other layouts: a null currencyCode becomes 0 and
                // balance is converted with toLong.
                holder.itemHomeCardBinding.balanceText.text = formatAmount(
                    Amount(item.balance.toLong(), Currency.fromCode(item.currencyCode ?: 0))
                )


                holder.itemHomeCardBinding.nameText.text = item.name

                holder.itemHomeCardBinding.maskedPanText.text = PanUtils.maskLast4(item.maskedPan)
                try {
                    // When cardIssuingBank passes PanUtils.isPrefix860063, the date goes through
                    // formatMmYy alone; otherwise formatExpiry also receives maskedPan. A null
                    // expireDate leaves the text null in both cases.
                    if(item.cardIssuingBank != null && PanUtils.isPrefix860063(item.cardIssuingBank)){
                        holder.itemHomeCardBinding.expiryText.text = item.expireDate?.let { it1 ->
                            PanUtils.formatMmYy(
                                it1
                            )
                        }
                    }
                    else{
                        holder.itemHomeCardBinding.expiryText.text = item.expireDate?.let { it1 ->
                            PanUtils.formatExpiry(
                                it1, item.maskedPan
                            )
                        }
                    }
                }catch (e: Exception){
                    // The failure is logged, and expiryText keeps whatever the try block had set
                    // before the exception.
                    LogService.compositeLogger.logDebug(e.message)
                }


                // The icon, divider and status text are shown together if any one of three holds:
                // status "BLOCKED", the warm state, or a surviving showMessage.
                if(item.status == "BLOCKED" || showMessage || isBlocked){
                    holder.itemHomeCardBinding.blockedIcon.visibility = View.VISIBLE
                    holder.itemHomeCardBinding.statusDivider.visibility = View.VISIBLE
                    holder.itemHomeCardBinding.statusText.visibility = View.VISIBLE

                }else{
                    holder.itemHomeCardBinding.blockedIcon.visibility = View.GONE
                    holder.itemHomeCardBinding.statusDivider.visibility = View.GONE
                    holder.itemHomeCardBinding.statusText.visibility = View.GONE
                }

                // True shows the name and balance and hides both rows; false, which only
                // statusCode "125" produces, does the reverse.
                if(activeBalanceRow){
                    holder.itemHomeCardBinding.topRow.visibility = View.GONE
                    holder.itemHomeCardBinding.bottomRow.visibility = View.GONE
                    holder.itemHomeCardBinding.nameText.visibility = View.VISIBLE
                    holder.itemHomeCardBinding.balanceText.visibility = View.VISIBLE
                }else{
                    holder.itemHomeCardBinding.topRow.visibility = View.VISIBLE
                    holder.itemHomeCardBinding.bottomRow.visibility = View.VISIBLE
                    holder.itemHomeCardBinding.nameText.visibility = View.GONE
                    holder.itemHomeCardBinding.balanceText.visibility = View.GONE
                }


                // Background, logo and text colors come from the first match in this order:
                // maskedPan starting with 986060, PanUtils.isPrefix860063 on maskedPan,
                // PanUtils.isPrefix56146835 on bin, and then the cardBrand and bin fallbacks.
                val isAnor = item.maskedPan?.startsWith("986060") == true

                if (isAnor) {
                    holder.itemHomeCardBinding.cardBackground.setBackgroundResource(R.drawable.ic_bc_anor)
                    holder.itemHomeCardBinding.logoImage.setImageResource(R.drawable.ic_logo_with_text)
                    holder.itemHomeCardBinding.maskedPanText.setTextColor(
                        ResourceColors.getColor(
                            holder.context.resources, R.color.textColorSecondary
                        )
                    )
                    holder.itemHomeCardBinding.expiryText.setTextColor(
                        ResourceColors.getColor(
                            holder.context.resources, R.color.textColorSecondary
                        )
                    )
                    holder.itemHomeCardBinding.nameText.setTextColor(
                        ResourceColors.getColor(
                            holder.context.resources, R.color.textColorSecondary
                        )
                    )
                    holder.itemHomeCardBinding.balanceText.setTextColor(
                        ResourceColors.getColor(
                            holder.context.resources, R.color.textColorSecondary
                        )
                    )

                } else if ((PanUtils.isPrefix860063(item.maskedPan))) {
                    // This branch and the next give white text on their own backgrounds. The color
                    // code further down can still change them.
                    holder.itemHomeCardBinding.cardBackground.setBackgroundResource(R.drawable.ic_bc_card_rassroch)
                    holder.itemHomeCardBinding.logoImage.setImageResource(R.drawable.ic_logo_with_text_white)
                    holder.itemHomeCardBinding.maskedPanText.setTextColor(Color.WHITE)
                    holder.itemHomeCardBinding.expiryText.setTextColor(Color.WHITE)
                    holder.itemHomeCardBinding.nameText.setTextColor(Color.WHITE)
                    holder.itemHomeCardBinding.balanceText.setTextColor(Color.WHITE)

                }
                else if (PanUtils.isPrefix56146835(item.bin)){
                    // The white logo is set in this branch to match the white text.
                    holder.itemHomeCardBinding.cardBackground.setBackgroundResource(R.drawable.ic_bc_gallenex_uzcard)
                    holder.itemHomeCardBinding.logoImage.setImageResource(R.drawable.ic_logo_with_text_white)
                    holder.itemHomeCardBinding.maskedPanText.setTextColor(Color.WHITE)
                    holder.itemHomeCardBinding.expiryText.setTextColor(Color.WHITE)
                    holder.itemHomeCardBinding.nameText.setTextColor(Color.WHITE)
                    holder.itemHomeCardBinding.balanceText.setTextColor(Color.WHITE)
                } else {

                    // TKB_VISA is tested before the two bin prefixes. All four fallbacks share the
                    // textColorSecondary text colors set after this chain.
                    if (item.cardBrand == "TKB_VISA") {
                        holder.itemHomeCardBinding.cardBackground.setBackgroundResource(R.drawable.ic_bc_default_card)
                        holder.itemHomeCardBinding.logoImage.setImageResource(R.drawable.logo_tbc_bank)
                    }

                    else if (item.bin?.startsWith("49169908") == true) {
                        holder.itemHomeCardBinding.cardBackground.setBackgroundResource(R.drawable.ic_bc_card_visa_infinity)
                        holder.itemHomeCardBinding.logoImage.setImageResource(R.drawable.ic_logo_with_text_white)

                    }

                    else if (item.bin?.startsWith("49169907") == true) {
                        holder.itemHomeCardBinding.cardBackground.setBackgroundResource(R.drawable.ic_bc_card_visa_classic)
                        holder.itemHomeCardBinding.logoImage.setImageResource(R.drawable.ic_logo_with_text_white)

                    }
                    else{

                            holder.itemHomeCardBinding.cardBackground.setBackgroundResource(R.drawable.ic_bc_default_card)

                            // The logo address is built from item.bin, so cards with different
                            // bins load different images.
                            val url = "https://cdn.bank.example/images/logo/" + item.bin + ".png"

                            // Glide loads asynchronously and ties the request to holder.context,
                            // so the logo can appear after the rest of the row is bound.
                            Glide.with(holder.context).load(url).into(holder.itemHomeCardBinding.logoImage)


                    }
                    holder.itemHomeCardBinding.maskedPanText.setTextColor(
                        ResourceColors.getColor(
                            holder.context.resources, R.color.textColorSecondary
                        )
                    )
                    holder.itemHomeCardBinding.expiryText.setTextColor(
                        ResourceColors.getColor(
                            holder.context.resources, R.color.textColorSecondary
                        )
                    )
                    holder.itemHomeCardBinding.nameText.setTextColor(
                        ResourceColors.getColor(
                            holder.context.resources, R.color.textColorSecondary
                        )
                    )
                    holder.itemHomeCardBinding.balanceText.setTextColor(
                        ResourceColors.getColor(
                            holder.context.resources, R.color.textColorSecondary
                        )
                    )
                }




                when {
                    // The prefixes are tested in order and the first match sets the label text.
                    // When neither matches, the label is hidden, so a recycled holder does not
                    // keep an old label.
                    PanUtils.isPrefix98606004(item.bin) -> {
                        holder.itemHomeCardBinding.triaLabel.visibility = View.VISIBLE
                        holder.itemHomeCardBinding.triaLabel.text = "TRIA"

                    }
                    PanUtils.isPrefix98606067(item.bin) -> {
                        holder.itemHomeCardBinding.triaLabel.visibility = View.VISIBLE
                        holder.itemHomeCardBinding.triaLabel.text = "TRIA VIRTUAL"
                    }
                    else -> {
                        holder.itemHomeCardBinding.triaLabel.visibility = View.GONE
                    }

                }

                // When maskedPan passes PanUtils.isPrefix860063, the icon depends on color:
                // non-null and non-zero gives ic_uzcard, null or 0 gives ic_uzcard_bc. Otherwise
                // cardBrand chooses the icon, and any brand not listed, including HUMO or null,
                // gets ic_humo.
                val isUzcard = PanUtils.isPrefix860063(item.maskedPan)
                if (isUzcard) {
                    if (item.color != null && item.color != 0) {
                        holder.itemHomeCardBinding.brandIcon.setImageResource(R.drawable.ic_uzcard)
                    } else {
                        holder.itemHomeCardBinding.brandIcon.setImageResource(R.drawable.ic_uzcard_bc)
                    }
                } else {
                    if(item.cardBrand == "UZCARD"){
                        holder.itemHomeCardBinding.brandIcon.setImageResource(R.drawable.ic_uzcard)

                    } else if (item.cardBrand == "TKB_VISA") {
                        holder.itemHomeCardBinding.brandIcon.setImageResource(R.drawable.ic_visa)
                    }
                    else if (item.cardBrand == "ANOR_VISA") {
                        holder.itemHomeCardBinding.brandIcon.setImageResource(R.drawable.ic_anor_visa)
                    }
                    else {
                            holder.itemHomeCardBinding.brandIcon.setImageResource(R.drawable.ic_humo)
                    }


                }

                // Filters are cleared first, so a holder recycled from a tinted card starts
                // untinted. A null color leaves them cleared.
                holder.itemHomeCardBinding.logoImage.setColorFilter(null)
                holder.itemHomeCardBinding.brandIcon.setColorFilter(null)

                // A non-zero code tints the logo and brand icon white with SRC_IN and turns all
                // four texts white, overriding the colors chosen by the branches above.
                item.color?.toInt()?.let { colorCode ->
                    // Настройка цвета логотипа и текста по коду цвета
                    if (colorCode == 0) {
                        holder.itemHomeCardBinding.logoImage.setColorFilter(null)
                        holder.itemHomeCardBinding.brandIcon.setColorFilter(null)
                    } else {
                        val white = Color.WHITE
                        holder.itemHomeCardBinding.logoImage.setColorFilter(white, PorterDuff.Mode.SRC_IN)
                        holder.itemHomeCardBinding.brandIcon.setColorFilter(white, PorterDuff.Mode.SRC_IN)
                        holder.itemHomeCardBinding.expiryText.setTextColor(white)
                        holder.itemHomeCardBinding.nameText.setTextColor(white)
                        holder.itemHomeCardBinding.maskedPanText.setTextColor(white)
                        holder.itemHomeCardBinding.balanceText.setTextColor(white)
                    }

                    // Фон по коду цвета; при коде 0 фон не меняется
                    if (colorCode != 0) {
                        // Only non-zero codes reach this mapping. Codes 1 to 14 pick card_bc_1 to
                        // card_bc_14, and any other value, such as 15 or -2, picks
                        // ic_bc_default_card.
                        holder.itemHomeCardBinding.cardBackground.setBackgroundResource(
                            when (colorCode) {
                                0 -> R.drawable.ic_bc_anor
                                1 -> R.drawable.card_bc_1
                                2 -> R.drawable.card_bc_2
                                3 -> R.drawable.card_bc_3
                                4 -> R.drawable.card_bc_4
                                5 -> R.drawable.card_bc_5
                                6 -> R.drawable.card_bc_6
                                7 -> R.drawable.card_bc_7
                                8 -> R.drawable.card_bc_8
                                9 -> R.drawable.card_bc_9
                                10 -> R.drawable.card_bc_10
                                11 -> R.drawable.card_bc_11
                                12 -> R.drawable.card_bc_12
                                13 -> R.drawable.card_bc_13
                                14 -> R.drawable.card_bc_14
                                else -> R.drawable.ic_bc_default_card
                            }
                        )
                    }
                }

            }
        }
    }



    /**
     * Each holder stores its binding and the parent's context, and onBindViewHolder reads both
     * after casting.
     */
    class ItemHomeCardViewHolder(val context: Context, val itemHomeCardBinding: ItemCardBinding):
        RecyclerView.ViewHolder(itemHomeCardBinding.root)

    class ItemCardMasterViewHolder(val context: Context, val itemCardMasterBinding: ItemCardMasterBinding): RecyclerView.ViewHolder(
        itemCardMasterBinding.root
    )

    class ItemCardMasterTriaViewHolder(val context: Context, val itemCardMasterBinding: ItemCardMasterTriaBinding): RecyclerView.ViewHolder(
        itemCardMasterBinding.root
    )


    /**
     * ListAdapter first matches old and new cards by id, then checks equals only for matched pairs
     * to decide whether a row must be rebound.
     */
    object CardDiffCallback : DiffUtil.ItemCallback<Card>() {
        override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem == newItem
        }
    }

}
