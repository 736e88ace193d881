/*
 * Compound view for one home-screen product tile. It inflates its own layout in init;
 * setProductType then loads the leading image, sets the title and switches which child widgets are
 * visible based on the HomeListItem variant. Each variant branch shows its own widgets and hides
 * the others it deals with, so a reused tile is repainted by calling setProductType again.
 * setInformerVisibility toggles the small informer on its own, and a later informer or placeholder
 * item hides it again.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import coil.imageLoader
import coil.request.ImageRequest

import uz.anormobile.retail.R

class ProductView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: UiWidgetProductBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ui_widget_product, this)
        // Binding happens after inflating into this view, so it wraps the children that were just
        // added.
        binding = UiWidgetProductBinding.bind(this)

        // The ui_12dp dimension is applied as padding on all four sides.
        val dimeDefault = context.resources.getDimensionPixelSize(R.dimen.ui_12dp)
        setPadding(dimeDefault, dimeDefault, dimeDefault, dimeDefault)

        setBackgroundResource(R.drawable.ui_rounded_corner_ripple_subsection_bg_default)
    }

    private fun setAddProduct(item: HomeListItem.PlaceholderItem) {

        // The description is emptied so no text from a previously shown item remains.
        binding.productDescription.text = null

        with(binding) {
            // Resource id 0 clears any icon left by a previous item.
            actionIcon.setImageResource(0)
            actionIcon.visibility = VISIBLE
            productDescription.visibility = VISIBLE

            informerBadge.visibility = GONE
            balance.visibility = GONE
            informerSmall.visibility = GONE
        }
    }

    /**
     * Unlike the other branches, informerSmall is not touched here, so the value last set through
     * setInformerVisibility stays.
     */
    private fun setProductActive(item: HomeListItem.BalanceItem) {
        with(binding) {
            balance.setMoneyAmount(item.currency, item.moneyAmount)
            balance.setState(item.balanceState)
            balance.setMoneyAmountType(item.moneyAmountType)

            balance.visibility = VISIBLE
            informerBadge.visibility = GONE
            productDescription.visibility = GONE
            actionIcon.visibility = GONE
        }
    }

    /**
     * Only the badge stays visible; every other widget this view switches is hidden.
     */
    private fun setProductStatus(item: HomeListItem.InformerItem) {
        with(binding) {
            informerBadge.setBadgeType(item.informerBadgeType)
            informerBadge.text = item.informerBadgeText

            informerBadge.visibility = VISIBLE
            productDescription.visibility = GONE
            balance.visibility = GONE
            informerSmall.visibility = GONE

            actionIcon.visibility = GONE
        }
    }

    fun setInformerVisibility(isVisible: Boolean) {
        binding.informerSmall.visibility = if (isVisible) VISIBLE else GONE
    }


    fun setProductType(productType: HomeListItem) {
        with(binding) {
            with(productIcon) {
                // Coil loads the image asynchronously into productIcon, so it may appear after the
                // title and the variant widgets are already set.
                val request = ImageRequest.Builder(context)
                    .data(productType.leading)
                    .target(this@with)
                    .build()
                context.imageLoader.enqueue(request)
            }

            productTitle.text = productType.title

            // The title is set for every variant before this branch picks which widgets are
            // visible.
            when (productType) {
                is HomeListItem.BalanceItem -> setProductActive(productType)
                is HomeListItem.InformerItem -> setProductStatus(productType)
                is HomeListItem.PlaceholderItem -> setAddProduct(productType)
            }
        }
    }
}
