/*
 * Shows a payment card row fixed at the ui_64dp height, inflated from CardInputBinding, with
 * optional edit and delete icons. Title, subtitle and card number are passed on to
 * PaymentCardBinder. XML attributes are read once in init. The icon click callbacks live in
 * nullable fields, so a tap before a listener is set does nothing.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import uz.anormobile.retail.R

class CardInputView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    companion object {
        internal const val DEFAULT_FLAGS = 0
    }


    /**
     * Inflating with this as the parent puts the layout's views inside this row.
     */
    private val binding = CardInputBinding.inflate(LayoutInflater.from(context), this)
    private val presenter = PaymentCardBinder(context, this, binding)
    /**
     * This stays null until setOnDeleteClickListener is called, and the icon listener then ignores
     * taps.
     */
    private var onDeleteClick: (() -> Unit)? = null
    private var onEditClick: (() -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.payment_add_background)
        binding.cardImage.shapeAppearanceModel =
            binding.cardImage.shapeAppearanceModel.toBuilder().setAllCornerSizes(
                binding.cardImage.resources.getDimension(R.dimen.corner_radius_medium)
            ).build()

        // Only the edit and delete icons react to taps, not the row itself.
        isClickable = false
        isFocusable = false

        binding.paymentIconDelete.visibility = VISIBLE
        binding.paymentIconEdit.setOnClickListener {
            onEditClick?.invoke()
        }
        binding.paymentIconDelete.setOnClickListener {
            onDeleteClick?.invoke()
        }

        // These are the attributes from the layout XML, and the TypedArray must be recycled once
        // they are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CardInputView, 0, 0)

        a.getString(R.styleable.CardInputView_title)?.let { setTitle(it) }
        a.getString(R.styleable.CardInputView_subtitle)?.let { setSubtitle(it) }
        // The card number from XML is shown with null as the second argument.
        a.getString(R.styleable.CardInputView_cardNumber)?.let { presenter.showCardNumber(it, null) }
        // The edit icon stays hidden unless the attribute is true, while the delete icon is always
        // made visible above.
        setEditable(a.getBoolean(R.styleable.CardInputView_editable, false))

        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The height is always forced to exactly ui_64dp, whatever the parent asks for, and the
        // width spec passes through unchanged.
        val h = resources.getDimensionPixelSize(R.dimen.ui_64dp)
        val hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, hSpec)
    }

    fun setEditable(editable: Boolean) {
        binding.paymentIconEdit.visibility = if (editable) VISIBLE else GONE
    }

    fun setOnDeleteClickListener(onClick: () -> Unit) {
        onDeleteClick = onClick
    }

    fun setOnEditClickListener(onClick: () -> Unit) {
        onEditClick = onClick
    }

    fun setSubtitle(text: CharSequence?) {
        presenter.setSubtitle(text)
    }

    fun setTitle(title: CharSequence) {
        presenter.setTitle(title)
    }

}
