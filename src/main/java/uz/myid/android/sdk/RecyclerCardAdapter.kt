/*
 * Shows a list of cards in a RecyclerView, picking one of four row layouts for each card and
 * filling it with balance, masked number, expiry, an attention banner and styling. getItemViewType
 * turns each card's productType and cardBrand into an integer code, and onCreateViewHolder turns
 * that code into a holder class. onBindViewHolder computes the code again to cast the holder and
 * fill its binding. Clicks, moves, drops and swipes go to the CardActionsListener taken from the
 * constructor, which may be null. Long-pressing a draggable row starts a platform drag, and the
 * DragListener it installs reports back through the ItemTouchCallback methods.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.util.Log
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
 * The adapter is the long-click listener for draggable rows and the callback of each DragListener
 * it creates, so drag events come back to onItemMoved, onItemDropped and onDragPositionChanged
 * here.
 */
class RecyclerCardAdapter(cardsListFragment: CardsListFragment?) : ListAdapter<Card, RecyclerView.ViewHolder>(
    CardDiffCallback),DragListener.ItemTouchCallback,View.OnLongClickListener {
    /**
     * The fragment is kept only as its CardActionsListener interface, and every use goes through a
     * safe call. Passing null leaves clicks, moves, drops and swipes with no effect.
     */
    private val listener: CardActionsListener? = cardsListFragment

    /**
     * Both checks defer to Card's equals. When areItemsTheSame returns false for an edited card,
     * DiffUtil reports a removal and an insertion rather than an in-place change.
     */
    object CardDiffCallback: DiffUtil.ItemCallback<Card> (){
        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean {
            return oldItem == newItem
        }



    }

    // 100 home card, 101 master card, 102 master tria, 103 TKB Visa, 104 installment, 105 Anor Visa
    override fun getItemViewType(position: Int): Int {
        // getItem reads from the list last given to submitList, so the position must be inside
        // that list.
        val card = getItem(position)
        // Only productType "DEBIT" looks at cardBrand. "INSTALLMENT" gives 104, and any other
        // productType gives 100. Inside DEBIT, "HUMO" splits on the maskedPan prefix: a pan
        // starting "5555" gives 101, any other gives 100. An unlisted brand also gives 101.
        return if (card.productType == "DEBIT") {
            when (card.cardBrand)
            {
                "UZCARD" -> 100
                "MASTER_CARD" -> 102
                "MASTERCARD" ->101

                "HUMO" -> if (StringUtils.startsWith(card.maskedPan, "5555", false)) 101 else 100
                "VISA" ->101
                "TKB_VISA" -> 103
                "ANOR_VISA"-> 105
                else ->101
            }
        } else if(card.productType == "INSTALLMENT"){
            104
        }else {
            100
        }
    }

    //Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup,  viewType: Int): RecyclerView.ViewHolder {
        // Create a new view, which defines the UI of the list item
        val bindingU = ItemCardMediumBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        val bindingMaster = CardMasterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        val bindingTria = CardMasterTriaBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        val bindingRassroch = CardRassrochBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        // Only 101, 102 and 104 have their own holders. Codes 100, 103 and 105 fall through to
        // HomeCardViewHolder, and so does any other code. onBindViewHolder sends the same codes to
        // its last branch, so the casts there match.
        return when(viewType){
            101 -> MasterCardViewHolder(parent.context, bindingMaster, listener)
            104 -> RassrochViewHolder(parent.context, bindingRassroch, listener)
            102 -> MasterTriaViewHolder(parent.context, bindingTria, listener)
            else -> HomeCardViewHolder(parent.context, bindingU, listener)
        }
    }

    /**
     * Equal positions are skipped. Otherwise both cards are looked up in the current list, so both
     * positions must be valid indices for getItem.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition != toPosition) {
            listener?.onCardMoved(getItem(fromPosition), getItem(toPosition))
        }
    }
    /**
     * position is passed on as it is, while fromPosition is turned into its card before the
     * listener is called.
     */
    override fun onItemDropped(position: Int, fromPosition: Int) {
        listener?.onCardDropped(position, getItem(fromPosition))
    }
    /**
     * Each branch recomputes the view type for the position, so its cast matches the holder built
     * for that code. Views are recycled, so visibilities, listeners and colours are set on both
     * sides of each condition. That keeps a row from keeping state bound for an earlier card.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card =getItem(position)
        if(getItemViewType(position) == 101){
            // Inside this block, context and frame resolve to the holder's own members.
            with((holder as MasterCardViewHolder)){

                val binding =  itemCardMasterBinding

                // The click listener is replaced on every bind, so the closure always captures the
                // card now bound to this row.
                binding.frameCardMedium.setOnClickListener { listener?.onItemClick(card) }


                // A null currencyCode falls back to code 0 before Currency.fromCode, and balance
                // goes through toLong before it is wrapped in Amount.
                binding.textViewWalletBalance.text = AmountFormatter.formatAmount(
                    Amount(
                        card.balance.toLong(), Currency.fromCode(
                            card.currencyCode ?: 0
                        )
                    )
                )

                val viewWatermark = binding.viewWatermarkBin
                // The watermark shows only when bin is non-null and starts with the listed
                // eight-character prefix. In every other case it is hidden.
                if(card.bin != null && StringUtils.startsWith(card.bin, "55553661", false)){
                    viewWatermark.visibility = View.VISIBLE
                }else{
                    viewWatermark.visibility = View.GONE
                }

                // status needs both statusCode "404" and status "WARM_CARD". The banner flag
                // starts as that or isBlocked.
                val status : Boolean = (card.statusCode == "404" && card.status == "WARM_CARD")
                var errorContains = card.isBlocked || status
                val isSetPin = card.stopCause == "14"
                // The text is chosen in order: set-PIN when stopCause is "14", then warm-card,
                // otherwise blocked. It is set even when the banner stays hidden. For example,
                // stopCause "14" with isBlocked false and no warm status sets the set-PIN text,
                // but errorContains is false, so nothing is shown.
                binding.textViewAttention.text =
                    if(isSetPin) context.getString(R.string.set_pin)
                    else if(status) context.getString(R.string.warm_card)
                    else context.getString(R.string.card_blocked)

                // A non-zero validity replaces the text with card.message and forces the banner
                // on. For example, validity 3 on an unblocked card still shows the banner with the
                // message.
                if(card.validity !=null && card.validity != 0  ){
                    binding.textViewAttention.text = card.message
                    errorContains = true
                }

                // The icon, the background view and the text of the banner are always switched
                // together.
                if(!errorContains){
                    binding.imageViewAttention.visibility = View.GONE
                    binding.viewAttention.visibility = View.GONE
                    binding.textViewAttention.visibility = View.GONE
                }else{
                    binding.imageViewAttention.visibility = View.VISIBLE
                    binding.viewAttention.visibility = View.VISIBLE
                    binding.textViewAttention.visibility = View.VISIBLE
                }

                binding.textViewWalletName.text = card.name
                val wowNmber = PanUtils.maskLast4(card.maskedPan)
                binding.textViewWalletNumber.text = wowNmber
                // A failure while formatting the expiry is logged and the expiry text is cleared.
                try {
                    // When expireDate is null, let returns null and the expiry text is cleared
                    // without calling the formatter.
                    binding.textViewCardExpiry.text = card.expireDate?.let {
                        PanUtils.formatExpiry(it, card.maskedPan)
                    }
                }catch (ex: Exception){
                    Logger.composite.logDebug(ex.message)
                    binding.textViewCardExpiry.text = null
                }
                // Cards with a non-zero validity cannot be dragged
                if(card.validity != null &&  card.validity != 0 ){
                    // The tag and listeners a previous card bound are cleared before returning.
                    frame.tag = null
                    frame.setOnLongClickListener(null)
                    frame.setOnDragListener(null)
                    // The return is inside an inline with block, so it leaves onBindViewHolder
                    // itself; nothing later in the method runs for this card.
                    return
                }
                // The tag carries the adapter position captured at bind time; the drag code reads
                // the row's current position instead while the row is in its list.
                frame.tag = position
                // Every bind creates a new DragListener wired back to this adapter. The long-click
                // handler is the adapter's onLongClick.
                frame.setOnLongClickListener(this@RecyclerCardAdapter)
                frame.setOnDragListener(DragListener(this@RecyclerCardAdapter))


            }
        }else if(getItemViewType(position) == 102){
            // Follows the same steps as the 101 branch on CardMasterTriaBinding, with one
            // difference: validity neither replaces the attention text nor forces the banner. Here
            // it only turns off dragging further down.
            with((holder as MasterTriaViewHolder)){

                val binding =  itemCardMasterBinding

                binding.frameCardMedium.setOnClickListener { listener?.onItemClick(card) }


                binding.textViewWalletBalance.text = AmountFormatter.formatAmount(
                    Amount(
                        card.balance.toLong(), Currency.fromCode(
                            card.currencyCode ?: 0
                        )
                    )
                )

                val viewWatermark = binding.viewWatermarkBin
                if(card.bin != null && StringUtils.startsWith(card.bin, "55553661", false)){
                    viewWatermark.visibility = View.VISIBLE
                }else{
                    viewWatermark.visibility = View.GONE
                }

                val status : Boolean = (card.statusCode == "404" && card.status == "WARM_CARD")
                // With no validity override, the banner here depends only on isBlocked and the
                // warm-card status.
                val errorContains = card.isBlocked || status
                val isSetPin = card.stopCause == "14"
                binding.textViewAttention.text =
                    if(isSetPin) context.getString(R.string.set_pin)
                    else if(status) context.getString(R.string.warm_card)
                    else context.getString(R.string.card_blocked)

                if(!errorContains){
                    binding.imageViewAttention.visibility = View.GONE
                    binding.viewAttention.visibility = View.GONE
                    binding.textViewAttention.visibility = View.GONE
                }else{
                    binding.imageViewAttention.visibility = View.VISIBLE
                    binding.viewAttention.visibility = View.VISIBLE
                    binding.textViewAttention.visibility = View.VISIBLE
                }

                binding.textViewWalletName.text = card.name
                val wowNmber = PanUtils.maskLast4(card.maskedPan)
                binding.textViewWalletNumber.text = wowNmber
                try {
                    binding.textViewCardExpiry.text =  card.expireDate?.let {
                        PanUtils.formatExpiry(it, card.maskedPan)
                    }
                }catch (ex: Exception){
                    Logger.composite.logDebug(ex.message)
                    binding.textViewCardExpiry.text = null
                }
                if(card.validity != null && card.validity != 0 ){
                    frame.tag = null
                    frame.setOnLongClickListener(null)
                    frame.setOnDragListener(null)
                    return
                }

                frame.tag = position
                frame.setOnLongClickListener(this@RecyclerCardAdapter)
                frame.setOnDragListener(DragListener(this@RecyclerCardAdapter))


            }
        }else if(getItemViewType(position) == 104){
                // Installment rows get no attention banner, no watermark and no drag handling.
                // Balance goes through BalanceFormatter.formatAmountUzs and is not built into an
                // Amount with a currency code.
                with((holder as RassrochViewHolder)){
                    val binding =  itemCardRassrochBinding

                    binding.textViewWalletBalance
                        .text = BalanceFormatter.formatAmountUzs(card.balance)
                    val wowNmber = PanUtils.maskLast4(card.maskedPan)
                    binding.textViewWalletNumber.text = wowNmber
                    binding.frameCardMedium.setOnClickListener{
                        listener?.onItemClick(card)
                    }
                    // The holder name is shown when present, and the card name is used when
                    // cardHolder is null.
                    binding.textViewCardName.text = card.cardHolder ?:card.name
                    try {
                        binding.textViewCardExpiry.text =  card.expireDate?.let {
                            PanUtils.formatExpiry(it, card.maskedPan)
                        }
                    }catch (ex :Exception){
                        Logger.composite.logDebug(ex.message)
                        binding.textViewCardExpiry.text = null
                    }

                }


        } else{
            // Handles codes 100, 103 and 105 and any other code that is not 101, 102 or 104.
            with(holder  as HomeCardViewHolder){
                val binding =  itemHomeCardBinding
                val textViewCardExpiry = binding.textViewCardExpiry
                binding.frameCardMedium.setOnClickListener { listener?.onItemClick(card) }


                val status : Boolean = (card.statusCode == "404" && card.status == "WARM_CARD")
                // Unlike the 101 branch, isBlocked is not read here. Only a non-zero validity sets
                // this flag; the status "BLOCKED" is checked separately below.
                var errorContains = false
                // This layout has no set-PIN choice for the banner text; that case is shown
                // through bcWarning and textSetPin instead.
                binding.textViewAttention.text =
                    if(status) context.getString(R.string.warm_card)
                    else context.getString(R.string.card_blocked)

                if(card.validity !=null && card.validity != 0  ){
                    binding.textViewAttention.text = card.message
                    errorContains = true
                }
                        binding.textViewWalletBalance.text = AmountFormatter.formatAmount(Amount(
                            card.balance.toLong(),
                            Currency.fromCode(card.currencyCode ?:0 )
                        ))


                binding.textViewWalletName.text = card.name
                val wowNmber = PanUtils.maskLast4(card.maskedPan)
                binding.textViewWalletNumber.text = wowNmber

                try {
                    // When cardIssuingBank passes isPrefix860063, expireDate is formatted with
                    // formatMmYy alone. Otherwise formatExpiry also gets the masked pan. A null
                    // expireDate clears the text in both cases.
                    textViewCardExpiry.text =  if (card.cardIssuingBank != null && PanUtils.isPrefix860063(card.cardIssuingBank)) {
                        card.expireDate?.let { PanUtils.formatMmYy(it) }
                    } else {
                        card.expireDate?.let { PanUtils.formatExpiry(it, card.maskedPan) }
                    }
                }catch (ex: Exception){
                    Logger.composite.logDebug(ex.message)
                    textViewCardExpiry.text = null
                }

                // A null statusCode also leaves the flags as they are, with attentionShow true and
                // the validity result kept. "125" clears both flags, and any other non-null code
                // sets both. For example, statusCode "125" with validity 5 hides the banner unless
                // the card is BLOCKED or warm, and shows the set-PIN warning.
                var isAttentionCond = errorContains
                var attentionShow = true

                // "000" leaves both flags as they are
                if(card.statusCode == "000" ){
                }else if(card.statusCode == "125"){
                    attentionShow = false
                    isAttentionCond =false
                }else if(card.statusCode != null){
                    attentionShow = true
                    isAttentionCond = true
                }

                val isBlocked = (card.status == "BLOCKED" )

                // The banner shows if any one of three things holds: status "BLOCKED", the
                // status-code flag, or the warm-card status.
                val isAttention = isBlocked ||  isAttentionCond || status

                if(isAttention){
                    binding.imageViewAttention.visibility = View.VISIBLE
                    binding.viewAttention.visibility = View.VISIBLE
                    binding.textViewAttention.visibility = View.VISIBLE
                }else{
                    binding.imageViewAttention.visibility = View.GONE
                    binding.viewAttention.visibility = View.GONE
                    binding.textViewAttention.visibility = View.GONE

                }
                // When attentionShow is false, the warning background and set-PIN text take the
                // place of the card name and balance.
                if(attentionShow){
                    binding.bcWarning.visibility = View.GONE
                    binding.textSetPin.visibility = View.GONE
                    binding.textViewWalletName.visibility = View.VISIBLE
                    binding.textViewWalletBalance.visibility = View.VISIBLE
                }
                else{
                    binding.bcWarning.visibility = View.VISIBLE
                    binding.textSetPin.visibility = View.VISIBLE
                    binding.textViewWalletName.visibility = View.GONE
                    binding.textViewWalletBalance.visibility = View.GONE
                }


                // isSpecial is null when maskedPan is null, so the later check against true treats
                // a missing pan as not special.
                val isSpecial = card.maskedPan?.let{
                    return@let  StringUtils.startsWith(it,"986060", false)
                }
                // Text colour depends on the background chosen below
                var whiteText = false
                // Clearing the logo first cancels any Glide load still pending for this recycled
                // view. Otherwise a late image could overwrite the resource set below.
                Glide.with(context).clear(binding.imageViewLogo)
                // The first matching rule picks the background and logo: the maskedPan prefix
                // here, then isPrefix860063 on maskedPan, isPrefix56146835 on bin, the "TKB_VISA"
                // brand, and two bin prefixes. Only the two PanUtils prefix branches set
                // whiteText.
                if(isSpecial == true)
                {


                    binding.backgroundCard.setBackgroundResource(R.drawable.ic_bc_anor)
                    binding.imageViewLogo.setImageResource(R.drawable.ic_logo_with_text)
                }else{


                    if (PanUtils.isPrefix860063(card.maskedPan)) {
                        binding.backgroundCard.setBackgroundResource(R.drawable.ic_bc_card_rassroch)
                        binding.imageViewLogo.setImageResource(R.drawable.ic_logo_with_text_white)
                        whiteText = true
                    }
                    else if(PanUtils.isPrefix56146835(card.bin)){//uzcard
                        binding.backgroundCard.setBackgroundResource(R.drawable.ic_bc_gallenex_uzcard)
                        binding.imageViewLogo.setImageResource(R.drawable.ic_logo_with_text_white)
                        whiteText = true


                    }else if (card.cardBrand == "TKB_VISA") {//tkb_visa
                        binding.backgroundCard.setBackgroundResource(R.drawable.ic_bc_default_card)
                        binding.imageViewLogo.setImageResource(R.drawable.ic_visa_logo_new)
                    }else if (StringUtils.startsWith(card.bin, "49169908", false)) {
                        binding.backgroundCard.setBackgroundResource(R.drawable.ic_bc_card_visa_infinity)
                        binding.imageViewLogo.setImageResource(R.drawable.ic_logo_with_text_white)
                    }else if (StringUtils.startsWith(card.bin, "49169907", false)) {
                        binding.backgroundCard.setBackgroundResource(R.drawable.ic_bc_card_visa_classic)
                        binding.imageViewLogo.setImageResource(R.drawable.ic_logo_with_text_white)
                    }
                    else{
                        binding.backgroundCard.setBackgroundResource(R.drawable.ic_bc_default_card)
                        // Only this fallback loads a logo remotely: the address is built from a
                        // fixed base, the card's bin and ".png", and Glide loads it asynchronously
                        // into the logo view.
                        val logoUrl = LogoUrlBuilder.buildUrl(
                            "https://retail.cardbank.example/images/logo/",
                            card.bin,
                            ".png"
                        )
                        Glide.with(context).load(logoUrl).into(binding.imageViewLogo)
                    }
                }

                // Both branches set all four text colours, so a recycled row never keeps white
                // text from an earlier card.
                if(whiteText){
                    binding.textViewWalletNumber.setTextColor(Color.WHITE)
                    binding.textViewCardExpiry.setTextColor(Color.WHITE)
                    binding.textViewWalletName.setTextColor(Color.WHITE)
                    binding.textViewWalletBalance.setTextColor(Color.WHITE)
                }else{
                    binding.textViewWalletNumber.setTextColor(ColorResolver.resolveColor(context.resources, R.color.textColorSecondary))
                    binding.textViewCardExpiry.setTextColor(ColorResolver.resolveColor(context.resources, R.color.textColorSecondary))
                    binding.textViewWalletName.setTextColor(ColorResolver.resolveColor(context.resources, R.color.textColorSecondary))
                    binding.textViewWalletBalance.setTextColor(ColorResolver.resolveColor(context.resources, R.color.textColorSecondary))
                }




                // isPrefix98606004 on bin is checked first and gives "TRIA". Otherwise
                // isPrefix98606067 gives "TRIA VIRTUAL", and anything else hides the watermark.
                val isTria = PanUtils.isPrefix98606004(card.bin)
                val textWatermarkTria = binding.textWatermarkTria

                if(isTria){
                    textWatermarkTria.visibility = View.VISIBLE
                    textWatermarkTria.text = "TRIA"
                }else{
                    if(PanUtils.isPrefix98606067(card.bin)){
                        textWatermarkTria.visibility = View.VISIBLE
                        textWatermarkTria.text = "TRIA VIRTUAL"
                    }else{
                        textWatermarkTria.visibility = View.GONE
                    }
                }

                // The brand icon checks isPrefix860063 on the masked pan first, and within that
                // picks a variant by whether color is non-zero. Then come exact cardBrand matches;
                // every other brand, including null, gets the last default icon.
                val isUzc = PanUtils.isPrefix860063(card.maskedPan)
                if(isUzc){
                    binding.imageViewCopy.setImageResource(if (card.color != null && card.color != 0 ) R.drawable.ic_uzcard else R.drawable.ic_uzcard_bc)

                }else if(card.cardBrand =="UZCARD"){
                    binding.imageViewCopy.setImageResource(R.drawable.ic_uzcard )

                } else if(card.cardBrand =="TKB_VISA"){
                    binding.imageViewCopy.setImageResource(R.drawable.ic_visa )

                }  else if(card.cardBrand =="ANOR_VISA"){
                    binding.imageViewCopy.setImageResource(R.drawable.ic_anor_visa )

                } else{
                    binding.imageViewCopy.setImageResource(R.drawable.ic_humo )
                }


                // A non-null, non-zero color overrides the earlier text colours with white, tints
                // the logo and brand icon white, and replaces the background. Zero or null clears
                // the tint, so a recycled view does not keep the previous card's filter.
                binding.imageViewLogo.colorFilter = null
                binding.imageViewCopy.colorFilter = null
                if(card.color !=null){
                    if(card.color!! !=0){
                        binding.imageViewLogo.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                        binding.imageViewCopy.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                        binding.textViewCardExpiry.setTextColor(Color.WHITE)
                        binding.textViewWalletName.setTextColor(Color.WHITE)
                        binding.textViewWalletNumber.setTextColor(Color.WHITE)
                        binding.textViewWalletBalance.setTextColor(Color.WHITE)

                    }else{
                        binding.imageViewLogo.colorFilter = null
                        binding.imageViewCopy.colorFilter = null

                    }
                    if(card.color != 0 ){
                        // Runs only for a non-zero color and replaces any background chosen above.
                        // Values 1 to 14 pick card_bc_1 to card_bc_14, and any other value, such
                        // as 20 or -1, gets the default background.
                        binding.backgroundCard.setBackgroundResource(when (card.color) {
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
                        })
                    }

                }


                // The validity check comes after all the styling, so a card that can't be dragged
                // is still fully drawn before the method returns.
                if(card.validity != null && card.validity != 0 ){
                    frame.tag = null
                    frame.setOnLongClickListener(null)
                    frame.setOnDragListener(null)
                    return
                }
                frame.tag = position
                frame.setOnLongClickListener(this@RecyclerCardAdapter)
                frame.setOnDragListener(DragListener(this@RecyclerCardAdapter))

            }
        }


    }
    /**
     * Starts a drag with empty clip data, a shadow of the pressed view and that view as local
     * state. Below API level N no drag starts, yet the method still returns true, so the long
     * press is consumed either way.
     */
    override fun onLongClick(v: View?): Boolean {
        val data = ClipData.newPlainText("", "")
        val thumb = View.DragShadowBuilder(v)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) v?.startDragAndDrop(data,thumb,v,0)
        return true
    }




    /**
     * The swipe direction is passed first, followed by the card at the swiped position.
     */
    override fun onItemSwiped(position: Int, direction: Int) {
        listener?.onCardSwiped(direction, getItem(position))
    }

    /**
     * Selection is not passed to the listener.
     */
    override fun onItemSelected(position: Int, fromPosition: Int) {

    }

    /**
     * Only logs the coordinates at debug level; nothing in the adapter changes.
     */
    override fun onDragPositionChanged(newX: Float, newY: Float) {
        Log.d("DASDASDSDAS","$newX   ,   $newY")
    }
    

    /**
     * frame is the container that bind uses for clicks, long clicks and drag, and context is used
     * for string lookups.
     */
    class MasterCardViewHolder(val context: Context, val itemCardMasterBinding: CardMasterBinding, val listener: CardActionsListener?) :
        RecyclerView.ViewHolder(itemCardMasterBinding.root) {
            companion object {
                const val DEFAULT_VIEW_TYPE = 0
            }
            val frame = itemCardMasterBinding.frameCardMedium

        }

    class MasterTriaViewHolder(val context: Context, val itemCardMasterBinding: CardMasterTriaBinding, val listener: CardActionsListener?) :
        RecyclerView.ViewHolder(itemCardMasterBinding.root) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
        val frame = itemCardMasterBinding.frameCardMedium

    }

    class HomeCardViewHolder(val context: Context, val itemHomeCardBinding: ItemCardMediumBinding,val listener: CardActionsListener?) : RecyclerView.ViewHolder(itemHomeCardBinding.root) {
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
        val frame = itemHomeCardBinding.frameCardMedium

    }

    /**
     * Keeps no context or frame, because the 104 branch uses neither and sets no drag handling.
     */
    class RassrochViewHolder(context: Context, val itemCardRassrochBinding: CardRassrochBinding, val listener: CardActionsListener?) : RecyclerView.ViewHolder(itemCardRassrochBinding.root){
        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
