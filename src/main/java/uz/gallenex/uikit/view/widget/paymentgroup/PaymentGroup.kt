/*
 * A pressable card with three display modes: a shimmer skeleton, an added group showing a payment
 * count and icons, and a create prompt or empty placeholder. init sets a pressed-aware background
 * tint and starts in the Skeleton mode. setPaymentGroupType then dispatches each PaymentGroupItem
 * to a private method, which sets the visibility of the shimmer, content and empty views.
 * setViewSize replaces the layout params, and onMeasure pins the height.
 */
package uz.gallenex.uikit.view.widget.paymentgroup

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.DialogWidth
import uz.myid.android.sdk.PaymentGroupBinding
import uz.myid.android.sdk.createShimmer

class PaymentGroup
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    // The binding is initialized at its declaration, before init runs, because init already calls
    // setPaymentGroupType, which uses it.
    private val binding: PaymentGroupBinding = PaymentGroupBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The pressed entry is listed first, so while pressed it matches and gives
        // colorSubsectionBgDefaultPressed; in every other state the unpressed entry gives
        // colorSubsectionBgDefault.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_pressed),
            ),
            intArrayOf(
                ColorAttrResolver.resolveAttr(R.attr.colorSubsectionBgDefaultPressed, context),
                ColorAttrResolver.resolveAttr(R.attr.colorSubsectionBgDefault, context)
            )
        )
        backgroundTintList = colorStateList
        // The tint list set above stays on the view, so it also tints this ripple background.
        setBackgroundResource(R.drawable.ui_rounded_corner_ripple_subsection_bg_default)

        setPaymentGroupType(PaymentGroupItem.Skeleton)
    }

    fun setPaymentGroupType(viewType: PaymentGroupItem) {
        when (viewType) {
            is PaymentGroupItem.Added -> setAddedPaymentGroup(viewType)
            is PaymentGroupItem.CreateEmpty -> setEmptyPaymentGroup(viewType.listIsEmpty)
            is PaymentGroupItem.Skeleton -> setSkeletonPaymentGroup()
        }
    }

    // This mode hides the skeleton and empty views and shows the content with payment icons
    // instead of the action icon. The title is limited to two lines and the count text to one.
    private fun setAddedPaymentGroup(added: PaymentGroupItem.Added) {
        with(binding) {
            paymentGroupSkeletonShimmer.hideShimmer()
            paymentGroupSkeletonShimmer.visibility = View.GONE
            paymentGroupContent.visibility = View.VISIBLE
            paymentGroupTitle.maxLines = 2
            paymentGroupText.maxLines = 1
            // paymentCount is substituted into the main_my_home_payments format string, so its
            // specifier must fit the type of paymentCount.
            paymentGroupText.text = String.format(resources.getString(R.string.main_my_home_payments), added.paymentCount)
            paymentGroupTitle.text = added.title
            paymentGroupPaymentIcons.setThumbs(added.paymentIcons)
            paymentGroupPaymentIcons.visibility = View.VISIBLE
            paymentGroupActionIcon.visibility = View.GONE
            paymentGroupContent.visibility = View.VISIBLE
            paymentGroupEmpty.visibility = View.GONE
        }
    }

    // When listIsEmpty is true, only the empty placeholder shows. When it is false, the content
    // shows a fixed create title and text with the action icon, and the payment icons are hidden.
    private fun setEmptyPaymentGroup(listIsEmpty: Boolean) {
        with(binding) {
            paymentGroupSkeletonShimmer.hideShimmer()
            paymentGroupSkeletonShimmer.visibility = View.GONE
            // The content is made visible first, and then the branch below decides its final
            // visibility.
            paymentGroupContent.visibility = View.VISIBLE
            if (listIsEmpty) {
                paymentGroupContent.visibility = View.GONE
                paymentGroupEmpty.visibility = View.VISIBLE
            } else {
                paymentGroupContent.visibility = View.VISIBLE
                paymentGroupEmpty.visibility = View.GONE
                paymentGroupTitle.text = resources.getString(R.string.main_my_home_create_empty_title)
                paymentGroupText.text = resources.getString(R.string.main_my_home_create_empty_text)
                paymentGroupActionIcon.visibility = View.VISIBLE
                paymentGroupPaymentIcons.visibility = View.GONE
                paymentGroupTitle.maxLines = 2
                paymentGroupText.maxLines = 2
                paymentGroupPaymentIcons.visibility = View.GONE
                paymentGroupActionIcon.visibility = View.VISIBLE
            }
        }
    }

    private fun setSkeletonPaymentGroup() {
        // A new shimmer is built on every call and handed to the skeleton container.
        val shimmer = createShimmer(context)
        with(binding) {
            paymentGroupSkeletonShimmer.visibility = View.VISIBLE
            paymentGroupSkeletonShimmer.setShimmer(shimmer)
            paymentGroupSkeletonShimmer.showShimmer(true)
            paymentGroupContent.visibility = View.GONE
            paymentGroupContent.visibility = View.GONE
            paymentGroupEmpty.visibility = View.GONE
        }
    }

    fun setViewSize(viewSize: DialogWidth) {
        val widthInt = viewSize.width
        val width = if (widthInt != null) resources.getDimensionPixelSize(widthInt) else FrameLayout.LayoutParams.MATCH_PARENT
        // Here LayoutParams is FrameLayout.LayoutParams, and it replaces any earlier params,
        // margins included. A null width gives MATCH_PARENT. The WRAP_CONTENT height is overridden
        // by the fixed height in onMeasure.
        layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)
    }

    // The height is always exactly ui_104dp; only the width follows the parent's spec.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.ui_104dp), MeasureSpec.EXACTLY)
        )
    }
}
