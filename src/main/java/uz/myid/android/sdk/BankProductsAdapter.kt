/*
 * Displays bank products as banner cards, picking one of four layouts per item from its
 * productType. getItemViewType maps that string to a number from 0 to 3. onCreateViewHolder
 * inflates the matching binding, sizes its root to nine tenths of the screen's width (portrait) or
 * height (otherwise), and wraps it in a BannerViewHolder. onBindViewHolder hands each item to that
 * holder's bind. Each holder keeps exactly one non-null binding, which is how bind knows which
 * layout it is filling, and taps go back through the BannerClickListener given to the adapter.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.anormobile.retail.R

/**
 * The same listener instance is passed to every holder this adapter creates. The list itself
 * arrives through ListAdapter.submitList, which diffs old and new items with
 * BankProductsDiffCallback.
 */
class BankProductsAdapter(
    private val authToken: String,
    bannerClickListener: BannerClickListener
) : ListAdapter<BankProductsModel, BankProductsAdapter.BannerViewHolder>(BankProductsDiffCallback) {

    /**
     * Stored as a property so that each branch of onCreateViewHolder hands the same instance to
     * its holder.
     */
    private val clickListener: BannerClickListener = bannerClickListener

    /**
     * Implementers must supply onBannerClick. onBankProductClick defaults to forwarding to it, so
     * overriding only onBannerClick covers both entry points.
     */
    interface BannerClickListener {
        fun onBannerClick(product: BankProductsModel)

        /** The same click, as the banner's click dispatcher names it. */
        fun onBankProductClick(product: BankProductsModel) = onBannerClick(product)
    }

    /**
     * The view type comes from getItemViewType: 1 is the remote layout, 2 remote-wait, 3 temp, and
     * anything else (0 in practice) the new banner layout. Inflation passes parent with
     * attachToParent false. RecyclerView attaches the view itself, while the parent still lets the
     * inflater create the layoutParams that the width assignment below dereferences.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemBannerRemoteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Width comes from the system Resources, not from the parent's measured size:
                // widthPixels in portrait, heightPixels otherwise. Dividing before multiplying
                // truncates. For example, 1085 px gives 1085 / 10 = 108, then 108 * 9 = 972,
                // slightly below 976.5.
                if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.root.layoutParams.width =
                        Resources.getSystem().displayMetrics.widthPixels / 10 * 9
                } else {
                    binding.root.layoutParams.width =
                        Resources.getSystem().displayMetrics.heightPixels / 10 * 9
                }
                // Only the remote binding is set and the other three are null. bind therefore
                // touches only this layout and attaches its click listener.
                BannerViewHolder(
                    newBinding = null,
                    tempBinding = null,
                    remoteBinding = binding,
                    remoteWaitBinding = null,
                    authToken = authToken,
                    context = parent.context,
                    bannerClickListener = clickListener
                )
            }
            // View type 2, used for the remote identification waiting state. It gets the same
            // width rule as the other layouts.
            2 -> {
                val binding = ItemBannerRemoteWaitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // Ensure that the layout width fits properly on the screen (division by 10 then multiplied by 9)
                if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.root.layoutParams.width =
                        Resources.getSystem().displayMetrics.widthPixels / 10 * 9
                } else {
                    binding.root.layoutParams.width =
                        Resources.getSystem().displayMetrics.heightPixels / 10 * 9
                }

                BannerViewHolder(
                    newBinding = null,
                    tempBinding = null,
                    remoteBinding = null,
                    remoteWaitBinding = binding,
                    authToken = authToken,
                    context = parent.context,
                    bannerClickListener = clickListener
                )
            }
            // View type 3, reached only by "REMOTE_PROMOTION" items. It is the one layout that
            // bind fills through tempBinding.
            3 -> {
                val binding = ItemBannerTempBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // Ensure that the layout width fits properly on the screen (division by 10 then multiplied by 9)
                if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.root.layoutParams.width =
                        Resources.getSystem().displayMetrics.widthPixels / 10 * 9
                } else {
                    binding.root.layoutParams.width =
                        Resources.getSystem().displayMetrics.heightPixels / 10 * 9
                }

                BannerViewHolder(
                    newBinding = null,
                    tempBinding = binding,
                    remoteBinding = null,
                    remoteWaitBinding = null,
                    authToken = authToken,
                    context = parent.context,
                    bannerClickListener = clickListener
                )
            }
            else -> {
                // Fallback for view type 0, which getItemViewType returns for every productType it
                // does not list, including DEPOSIT, HUMO_CARD, P2P_PROMO, INSTALLMENT and CREDIT,
                // all handled in bind.
                val binding = ItemBannerNewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // Ensure that the layout width fits properly on the screen (division by 10 then multiplied by 9)
                if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.root.layoutParams.width =
                        Resources.getSystem().displayMetrics.widthPixels / 10 * 9
                } else {
                    binding.root.layoutParams.width =
                        Resources.getSystem().displayMetrics.heightPixels / 10 * 9
                }

                BannerViewHolder(
                    newBinding = binding,
                    tempBinding = null,
                    remoteBinding = null,
                    remoteWaitBinding = null,
                    authToken = authToken,
                    context = parent.context,
                    bannerClickListener = clickListener
                )
            }
        }
    }

    /**
     * The item is re-read from the adapter's current list on each bind, so after submitList a
     * reused holder shows the model now at this position.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product)
    }

    /**
     * The string comparisons are exact and case-sensitive. For example, "REMOTE_PROMOTION" yields
     * 3 and a temp banner, while "DEPOSIT" or an unknown value falls to 0 and the new banner
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val product = getItem(position)

        return when (product.productType) {
            "REMOTE_PROMOTION" -> 3
            AppConstants.REMOTE_IDENTIFICATION_WAITING -> 2
            AppConstants.REMOTE_IDENTIFICATION -> 1
            else -> 0
        }
    }

    /**
     * The superclass receives the root of the first non-null binding. If all four were null it
     * would get a bare View built from context, so itemView is never null. authToken is accepted
     * here but not kept as a property.
     */
    class BannerViewHolder(
        private val newBinding: ItemBannerNewBinding?,
        private val tempBinding: ItemBannerTempBinding?,
        private val remoteBinding: ItemBannerRemoteBinding?,
        private val remoteWaitBinding: ItemBannerRemoteWaitBinding?,
        authToken: String,
        private val context: Context,
        private val bannerClickListener: BannerClickListener,
    ) :
        RecyclerView.ViewHolder(
            newBinding?.root ?: tempBinding?.root ?: remoteBinding?.root ?: remoteWaitBinding?.root
            ?: View(context)
        ) {

        /** The banner's click listener, as the click dispatcher reads it. */
        val listener: BannerClickListener get() = bannerClickListener

        /**
         * Must run fully on every bind because holders are reused. Each branch sets the
         * background, icon, title and subtitle again, so nothing from a previously shown product
         * stays visible. The click listeners at the end are replaced for the same reason.
         */
        fun bind(bankProductsResponse: BankProductsModel) {
            // Masking uiMode keeps only its night bits. The result is true only when they equal
            // UI_MODE_NIGHT_YES, so both "no" and "undefined" count as day. Because this reads the
            // holder's context at bind time, it follows the configuration current when binding
            // happens.
            val isNightMode =
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            // One ObservableBoolean per bind is shared by whichever binding exists. The safe calls
            // skip the three null bindings.
            val ob = ObservableBoolean(isNightMode)
            newBinding?.setNightMode(ob)
            tempBinding?.setNightMode(ob)
            remoteBinding?.setNightMode(ob)
            remoteWaitBinding?.setNightMode(ob)

            newBinding?.apply {
                // Chooses the look by productType. AmountFormatter.localize receives three
                // variants of each text, in Uzbek, Russian and English.
                when (bankProductsResponse.productType) {
                    "DEPOSIT" -> {
                        val color = R.drawable.ic_mini_tria
                        clickArea.setBackgroundResource(color)
                        val icon = context.getDrawable(R.drawable.deposit_new)
                        image.setImageDrawable(icon)
                        title.text = AmountFormatter.localize(
                            "Omonat ochish",
                            "Открыть вклад",
                            "Open a deposit"
                        )
                        // Cleared explicitly so that a holder reused from a HUMO_CARD item does
                        // not keep its subtitle.
                        subtitle.text = ""

                    }
                    "HUMO_CARD" -> {
                        val color = R.drawable.ic_mini_tria
                        clickArea.setBackgroundResource(color)
                        val icon = context.getDrawable(R.drawable.card_new)
                        image.setImageDrawable(icon)
                        title.text = AmountFormatter.localize(
                            "Karta buyurtma qilish",
                            "Заказать карту",
                            "Order the card"
                        )
                        subtitle.text = AmountFormatter.localize(
                            "TRIA-HUMO 3-tasi 1-da",
                            "TRIA-HUMO 3 в 1",
                            "TRIA-HUMO 3 in 1"
                        )


                    }
                    "P2P_PROMO" -> {
                        val color = R.drawable.ic_mini_tria
                        clickArea.setBackgroundResource(color)
                        val icon = context.getDrawable(R.drawable.active_promo_banner)
                        image.setImageDrawable(icon)
                        // The subtitle is cleared so no text from a previously bound product
                        // remains.
                        title.text =
                            context.getString(R.string.active_promo_limit_banner_title)
                        subtitle.text = ""
                    }
                    "INSTALLMENT" -> {
                        val color = R.drawable.ic_mini_tria
                        clickArea.setBackgroundResource(color)
                        val icon = context.getDrawable(R.drawable.card_installment)
                        image.setImageDrawable(icon)
                        title.text =
                            context.getString(R.string.get_an_installment)
                        subtitle.text = ""
                    }
                    "CREDIT" -> {
                        // A CREDIT item with id 3 is drawn exactly like INSTALLMENT. Any other
                        // CREDIT id gets the night triangle background, the credit icon and the
                        // loan title.
                        if (bankProductsResponse.id == 3L) {
                            val color = R.drawable.ic_mini_tria
                            clickArea.setBackgroundResource(color)
                            val icon = context.getDrawable(R.drawable.card_installment)
                            image.setImageDrawable(icon)
                            title.text =
                                context.getString(R.string.get_an_installment)
                            subtitle.text = ""
                        } else {
                            val color = R.drawable.ic_mini_tria_night
                            clickArea.setBackgroundResource(color)
                            val icon = context.getDrawable(R.drawable.credit_new)
                            image.setImageDrawable(icon)
                            title.text = AmountFormatter.localize(
                                "Kredit olish",
                                "Получить кредит",
                                "Get a loan"
                            )
                            subtitle.text = ""
                        }

                    }
                    else -> {
                        // Any other productType that reaches this layout gets the card icon and
                        // title with an empty subtitle, unlike HUMO_CARD, which adds one.
                        val color = R.drawable.ic_mini_tria
                        clickArea.setBackgroundResource(color)
                        val icon = context.getDrawable(R.drawable.card_new)
                        image.setImageDrawable(icon)
                        title.text = AmountFormatter.localize(
                            "Karta buyurtma qilish",
                            "Заказать карту",
                            "Order the card"
                        )
                        subtitle.text = ""


                    }
                }

            }


            //Remote Promo Banner
            tempBinding?.apply {
                // Only "REMOTE_PROMOTION" items get view type 3, so for every item routed to this
                // layout the check holds and the promotion image and title are set.
                if (bankProductsResponse.productType == "REMOTE_PROMOTION") {
                    val icon = context.getDrawable(R.drawable.byd_promotion)
                    image.setImageDrawable(icon)
                    title.text = context.getString(R.string.byd_promotion)
                }
            }


            // Each bind installs a new lambda capturing the current product. This replaces the
            // previous one, so a reused view reports the product it now shows.
            newBinding?.clickArea?.setOnClickListener {
                bannerClickListener.onBannerClick(bankProductsResponse)
            }


            tempBinding?.clickArea?.setOnClickListener {
                bannerClickListener.onBannerClick(bankProductsResponse)
            }


            remoteBinding?.clickArea?.setOnClickListener {
                bannerClickListener.onBannerClick(bankProductsResponse)
            }
        }
    }

    /**
     * Both methods compare with ==, that is, the model's own equals. An item whose fields changed
     * therefore counts as a different item, and DiffUtil removes and inserts it rather than
     * updating it in place.
     */
    object BankProductsDiffCallback :
        DiffUtil.ItemCallback<BankProductsModel>() {

        override fun areItemsTheSame(
            oldItem: BankProductsModel,
            newItem: BankProductsModel,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: BankProductsModel,
            newItem: BankProductsModel,
        ): Boolean = oldItem == newItem
    }
}
