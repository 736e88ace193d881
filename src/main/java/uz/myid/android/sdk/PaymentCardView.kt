/*
 * Custom card row that inflates its layout into itself and hands the binding to a
 * PaymentCardBinder. It then fills the title, subtitle, card number and cashback from XML
 * attributes. The public setters delegate to that controller or its binding, so code can change
 * the values after construction.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import uz.anormobile.retail.R

class PaymentCardView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    @JvmField
    val controller: PaymentCardBinder

    init {
        // Инициализация ViewBinding
        val binding = PaymentCardViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        // The controller must exist before the attribute reads below, because setSubtitle,
        // showCardNumber and the cashback setters all go through it.
        controller = PaymentCardBinder(
            context = context,
            paymentView = this,
            binding = binding
        )

        setBackgroundResource(R.drawable.payment_add_background)

        // Используем значения из ресурсов
        binding.paymentImage.apply {
            // Only the corner sizes change; toBuilder keeps the rest of the image's existing shape
            // model.
            shapeAppearanceModel = shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(resources.getDimension(R.dimen.corner_radius_medium))
                .build()
        }

        isClickable = true
        isFocusable = true

        // Инициализация иконки по умолчанию
        binding.paymentIconPlus.visibility = VISIBLE

        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableArrays.PAYMENT_CARD,
            0, 0
        )

        // Attributes are read by index 0 to 3 of StyleableArrays.PAYMENT_CARD, so reordering that
        // array changes which attribute feeds which setter.
        typedArray.getString(0)?.let { setTitle(it) }
        typedArray.getString(1)?.let { setSubtitle(it) }
        typedArray.getString(2)?.let {
            controller.showCardNumber(it, null)
        }
        // A missing attribute leaves the percentage as null
        setCashbackPercentage(runCatching {
            require(typedArray.hasValue(3)) { "Attribute not defined in set." }
            typedArray.getFloat(3, 0f)
        }.getOrNull())

        // recycle must come after the last read, because the TypedArray cannot be used afterwards.
        typedArray.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.getDimensionPixelSize(R.dimen.ui_64dp)
        // The width spec passes through unchanged while the height is forced EXACTLY to the 64 dp
        // resource, so any height set in XML is ignored.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    fun setTitle(title: CharSequence) {
        controller.binding.paymentTitle.text = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        controller.setSubtitle(subtitle)
    }

    fun setCashbackPercentage(percentage: CharSequence?) {
        controller.binding.paymentCashback.setPercentage(percentage)
    }

    fun setCashbackPercentage(percentage: Number?) {
        controller.binding.paymentCashback.setPercentage(percentage)
    }
}
