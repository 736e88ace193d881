/*
 * A card row view whose content layout and fixed height are chosen by a type and a size. Both are
 * read from XML attributes at construction and can be changed later. Setting the type clears the
 * children, inflates one of three bindings, tints it from theme colors and picks a background.
 * Setting the size resets padding and layout height, and onMeasure enforces that height. Click
 * callbacks are stored as public lambdas and wired to the current binding's views through listener
 * objects that receive this card. Content setters act only on the binding they target and do
 * nothing when it is null.
 */
package uz.gallenex.uikit.view.cell.card

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.properties.Delegates
import uz.anormobile.retail.R
import uz.myid.android.sdk.AddCardBinding
import uz.myid.android.sdk.CardActionClickListener
import uz.myid.android.sdk.CardBinding
import uz.myid.android.sdk.CardClickListener
import uz.myid.android.sdk.CardRootClickListener
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.DebouncedCardClickListener
import uz.myid.android.sdk.SelectCardActionClickListener
import uz.myid.android.sdk.SelectCardBinding
import uz.myid.android.sdk.SelectCardRootClickListener

class MyCard(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    private val inflater = LayoutInflater.from(context)

    // Changing the size updates padding and the fixed height
    private var size by Delegates.observable(MyCardSize.SMALL) { property, oldValue, newValue ->
        val defaultPadding = resources.getDimensionPixelSize(R.dimen.ui_12dp)
        // Only LARGE widens the horizontal padding to 20dp; vertical padding stays at 12dp for
        // every size.
        val horizontalPadding = when (newValue) {
            MyCardSize.LARGE -> resources.getDimensionPixelSize(R.dimen.ui_20dp)
            else ->  defaultPadding
        }
        val height = resources.getDimensionPixelSize(newValue.height)
        // When no params are set yet, new match-parent params carrying the height are created;
        // otherwise the existing params are changed in place.
        val params = (layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, height)).also { it.height = height }

        setPadding(horizontalPadding, defaultPadding, horizontalPadding, defaultPadding)
        // Keeps any layout params the parent assigned and sets the size's fixed height on them.
        layoutParams = params

        // Padding and height change the measured box, so a new layout pass and a redraw are
        // requested.
        requestLayout()
        invalidate()
    }

    // Changing the type rebuilds the content layout
    private var type by Delegates.observable(MyCardType.REGULAR) { property, oldValue, newValue ->
        applyCardType(newValue)
    }

    /**
     * Assigned when REGULAR or ERROR is applied; stays null if neither type has been applied.
     */
    private var cardBinding: CardBinding? = null

    /**
     * Assigned only when CHOOSE_CARD is applied.
     */
    private var selectCardBinding: SelectCardBinding? = null

    /**
     * Assigned only when ADD_CARD is applied.
     */
    private var addCardBinding: AddCardBinding? = null

    /**
     * Empty defaults let these callbacks be invoked before a caller assigns them.
     */
    var addCardClickListener: () -> Unit = { }
    var cardClickListener: () -> Unit = { }
    var selectCardClickListener: () -> Unit = { }
    var cancelIconClickListener: () -> Unit = { }

    private val defaultCallback = {}

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyCard)

        // Indices outside the enum fall back to the defaults: a ui_card_size of 2 gives LARGE,
        // while 7 gives SMALL.
        val typeIndex = typedArray.getInt(R.styleable.MyCard_ui_card_size, DEFAULT_SIZE.ordinal)
        val myCardSize = MyCardSize.entries.getOrElse(typeIndex) { DEFAULT_SIZE }
        // Size is applied before type. The observable fires on every assignment, so even a default
        // value triggers the padding and inflation logic.
        this.setCardSize(myCardSize)

        val sizeIndex = typedArray.getInt(R.styleable.MyCard_ui_card_type, DEFAULT_TYPE.ordinal)
        // Type ordinals are ADD_CARD 0, CHOOSE_CARD 1, ERROR 2 and REGULAR 3, so an absent
        // attribute yields REGULAR.
        val myCardType = MyCardType.entries.getOrElse(sizeIndex) { DEFAULT_TYPE }
        this.setCardType(myCardType)

        // Recycled only after both reads, because a recycled array must not be read again.
        typedArray.recycle()
    }

    fun setCardType(type: MyCardType) {
        // Assigning the type runs applyCardType first, so the bindings used below already exist
        // when listeners are attached.
        this.type = type

        // Each listener object receives this card, and only bindings that are non-null get a
        // listener.
        addCardBinding?.root?.setOnClickListener(CardClickListener(this))
        cardBinding?.root?.setOnClickListener(CardRootClickListener(this))

        selectCardBinding?.root?.setOnClickListener(SelectCardRootClickListener(this))
        cardBinding?.actionIcon?.setOnClickListener(CardActionClickListener(this))

        selectCardBinding?.action?.setOnClickListener(SelectCardActionClickListener(this))
        cardBinding?.cancelIcon?.setOnClickListener(DebouncedCardClickListener(this))
    }

    fun setCardSize(size: MyCardSize) {
        this.size = size
    }

    fun setOnCardClickListener(block: () -> Unit) {
        this.cardClickListener = block
    }

    fun setOnSelectCardClickListener(block: () -> Unit) {
        this.selectCardClickListener = block
    }

    fun setOnCancelIconClickListener(block: () -> Unit) {
        this.cancelIconClickListener = block
    }

    /**
     * Affects only the REGULAR/ERROR layout; for the other types the call does nothing.
     */
    fun setOnCancelIconVisibility(visibility: Boolean) {
        cardBinding?.cancelIcon?.isVisible = visibility
    }

    fun setOnAddCardClickListener(block: () -> Unit) {
        this.addCardClickListener = block
    }

    fun setLogoBackgroundColor(color: Int) {
        cardBinding?.logo?.setBackgroundColor(color)
        // The same color is used for the stroke, so it matches the background color.
        cardBinding?.logo?.strokeColor = ColorStateList.valueOf(color)
    }

    fun setActionIconVisibility(visibility: Boolean) {
        cardBinding?.actionIcon?.isVisible = visibility
    }

    fun setName(@StringRes nameResId: Int) {
        cardBinding?.title?.setText(nameResId)
    }

    fun setName(sequence: CharSequence?) {
        cardBinding?.title?.text = sequence
    }

    /**
     * The balance is shown only when both id and amount are present; if either is null, the view
     * is hidden with isGone.
     */
    fun setBalance(id: String?, amount: Number?) {
        val balanceView = cardBinding?.balance
        if (id == null || amount == null) {
            balanceView?.isGone = true
        } else {
            balanceView?.isVisible = true
            balanceView?.setBalance(id, amount)
        }
    }

    fun setLogo(@DrawableRes logo: Int) {
        // A resource id is resolved through ContextCompat and then passed to the Drawable
        // overload.
        val drawable = ContextCompat.getDrawable(context, logo)
        setLogo(drawable)
    }

    fun setLogo(logo: Drawable?) {
        cardBinding?.logo?.setImageDrawable(logo)
    }

    /**
     * Ignores the parent's height constraint and measures at exactly the size's dimension, for
     * example 72dp for MEDIUM, while the width follows the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(size.height),
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Resolves the resource through ColorAttrResolver with this card's context and hands the
     * result to the Drawable background setter.
     */
    private fun setBackground(@DrawableRes background: Int) {
        setBackground(ColorAttrResolver.resolveDrawable(background, context))
    }

    private companion object {

        private val DEFAULT_SIZE = MyCardSize.SMALL
        private val DEFAULT_TYPE = MyCardType.REGULAR

        // Inflates the layout for the given type, tints it and picks the background
        private fun MyCard.applyCardType(cardType: MyCardType) {
            // Drops the previous type's children so that only the new layout remains attached.
            this.removeAllViews()

            // Theme colors are resolved from the card's context on every type change.
            val primaryColor = ColorAttrResolver.resolveColor(R.attr.colorBodyTextPrimary, this.context)
            val errorColor = ColorAttrResolver.resolveColor(R.attr.colorSystemError, this.context)
            val secondaryColor = ColorAttrResolver.resolveColor(R.attr.colorSubsectionTextSecondaryDetail, this.context)

            // Each branch inflates into this card, stores its binding and yields a background.
            // ERROR reuses the REGULAR layout with error tints and is the only type that uses the
            // error background.
            val backgroundRes = when (cardType) {
                MyCardType.ADD_CARD -> {
                    val binding = AddCardBinding.inflate(inflater, this)
                    binding.addCard.setTextColor(primaryColor)
                    binding.logo.setColorFilter(primaryColor)
                    this.addCardBinding = binding
                    R.drawable.ui_my_card_regular_background
                }
                MyCardType.CHOOSE_CARD -> {
                    val binding = SelectCardBinding.inflate(inflater, this)
                    binding.action.setColorFilter(primaryColor)
                    binding.logo.setColorFilter(primaryColor)
                    binding.selectCard.setTextColor(primaryColor)

                    this.selectCardBinding = binding
                    R.drawable.ui_my_card_regular_background
                }
                MyCardType.REGULAR -> {
                    val binding = CardBinding.inflate(inflater, this)

                    binding.actionIcon.setColorFilter(primaryColor)
                    binding.title.setTextColor(secondaryColor)

                    this.cardBinding = binding
                    R.drawable.ui_my_card_regular_background
                }

                MyCardType.ERROR -> {
                    val binding = CardBinding.inflate(inflater, this)
                    binding.actionIcon.setColorFilter(errorColor)
                    binding.title.setTextColor(errorColor)

                    this.cardBinding = binding

                    R.drawable.ui_my_card_error_background
                }
            }

            setBackground(backgroundRes)
        }
    }
}
