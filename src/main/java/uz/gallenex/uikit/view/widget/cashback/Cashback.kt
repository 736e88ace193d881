/*
 * A vertical card that shows a title, a status message and, depending on state, a loading shimmer,
 * an error icon or a balance. The init block inflates the binding, builds a rounded tinted
 * background and applies up to three XML attributes (text, title, error icon). After that, callers
 * drive the card through setCashbackType. It sets the message text and color through showMessage
 * and then switches which of shimmer, error icon and balance is visible. onMeasure fixes the
 * height whatever the parent asks for.
 */
package uz.gallenex.uikit.view.widget.cashback

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.CashbackBinding
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable

class Cashback
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: CashbackBinding

    init {
        // The binding must be assigned here, before any of the styled attributes below are written
        // into its views.
        binding = CashbackBinding.inflate(LayoutInflater.from(context), this)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = resources.getDimension(R.dimen.corner_radius_medium)
        // The fill color is the theme attribute colorSubsectionBgDefault, resolved against this
        // view's context.
        gradientDrawable.setColor(ColorAttrResolver.resolveAttr(R.attr.colorSubsectionBgDefault, this.context))
        background = gradientDrawable
        orientation = VERTICAL
        val margin12 = context.resources.getDimensionPixelSize(R.dimen.ui_12dp)
        setPadding(margin12, margin12, margin12, margin12)

        // Both the default style attribute and the default style resource are 0, so any value not
        // set in XML falls back to the default given to its getter below.
        val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, ComponentStyleable.CashbackStyleable, 0, 0)

        // Styleable index 1: title
        val title = typedArray.getString(1)

        // If the attribute is missing, the title keeps whatever the inflated layout already holds.
        if (title != null) {
            binding.title.text = title
        }

        // Styleable index 2: error icon drawable
        val errorIcon = typedArray.getResourceId(2, R.drawable.ui_ic_refresh)
        // If index 2 is unset, this is ui_ic_refresh. The error tint set below stays on the
        // ImageView, so a drawable set later through setErrorIcon is tinted the same way.
        val errorIconDrawable = ContextCompat.getDrawable(binding.errorIcon.context, errorIcon)
        binding.errorIcon.setImageDrawable(errorIconDrawable)
        binding.errorIcon.imageTintList =
                ColorStateList.valueOf(ColorAttrResolver.resolveAttr(R.attr.colorSystemError, context))

        // Styleable index 0: text
        val text = typedArray.getString(0)

        if (text != null) {
            binding.text.text = text
        }

        // The TypedArray must not be read after recycling, so every index is read above this line.
        typedArray.recycle()
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    // resId is a string resource loaded by the TextView.
    fun setTitle(resId: Int) {
        binding.title.setText(resId)
    }

    // Every branch sets the message color and text first, then runs its visibility block. Only
    // Success shows the balance, and only Error shows the icon. For example, Loading leaves the
    // shimmer visible and running while the balance and icon are gone.
    fun setCashbackType(cashbackType: CashbackType) {
        when (cashbackType) {
            is CashbackType.Error -> showMessage(cashbackType.messageResId, cashbackType.textColorAttr) {
                binding.shimmer.visibility = View.GONE
                // The animation is stopped as well as hidden, so it does not keep running while
                // invisible.
                binding.shimmer.stopShimmer()
                binding.balance.visibility = View.GONE
                binding.errorIcon.visibility = View.VISIBLE
            }
            is CashbackType.Loading -> showMessage(cashbackType.messageResId, cashbackType.textColorAttr) {
                binding.shimmer.visibility = View.VISIBLE
                binding.shimmer.startShimmer()
                binding.balance.visibility = View.GONE
                binding.errorIcon.visibility = View.GONE
            }
            is CashbackType.Success -> showMessage(cashbackType.successMessageResId, cashbackType.textColorAttr) {
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()
                binding.errorIcon.visibility = View.GONE
                binding.balance.visibility = View.VISIBLE
                // The currency code is always "UZS", whatever amount is passed.
                binding.balance.setMoneyAmount("UZS", cashbackType.moneyAmount)
                binding.balance.setState(cashbackType.balanceState)
            }
        }
    }

    // Only the drawable changes; the error tint applied in init stays in place.
    fun setErrorIcon(@DrawableRes resId: Int) {
        val drawable = ContextCompat.getDrawable(binding.errorIcon.context, resId)
        binding.errorIcon.setImageDrawable(drawable)
    }

    // The text color and message are applied before stateBlock, so each state block only has to
    // deal with visibility and the balance.
    private fun showMessage(
            @StringRes messageResId: Int, @AttrRes textColorAttr: Int, stateBlock: () -> Unit) {
        binding.text.setTextColor(ColorAttrResolver.resolveAttr(textColorAttr, context))
        binding.text.setText(messageResId)
        stateBlock()
    }

    // The width spec passes through unchanged, but the height is always exactly ui_100dp,
    // including the 12dp padding on each side.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.getDimensionPixelSize(R.dimen.ui_100dp)
        val height1 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, height1)
    }
}
