/*
 * Card view that inflates its own layout and fills it from XML attributes: title, subtitle,
 * amount, currency, icon and two visibility flags. The init block finds the child views and binds
 * a click handler on the root. It then copies the typed attributes into the public properties and
 * calls updateViews once to draw them. updateViews is private and the properties are plain vars,
 * so changing a property later does not redraw the card by itself. The amount is shown with space
 * grouping, and its fractional part and currency suffix are drawn smaller.
 */
package uz.gallenex.component.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import uz.anormobile.retail.R
import uz.myid.android.sdk.CardClickHandler
import uz.myid.android.sdk.ViewClickBinder

class HorizontalSelectableCardComponent(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    var title: String = ""
    var amount: Float = DEFAULT_VALUE.toFloat()
    var currency: String = "UZS"
    var subTitle: String = ""
    var icon: Drawable? = null

    var showDropDown: Boolean = false
    var showAnorImage: Boolean = false

    /**
     * Passing this as the parent attaches the inflated layout to the component. Because this
     * initializer comes before the init block, view already exists when init runs.
     */
    private val view: View = View.inflate(context, R.layout.component_horizontal_selectable_card, this)
    /**
     * These views are assigned only in init, and updateViews reads them without null checks, so
     * they must be set before it runs.
     */
    private lateinit var anorImageView: ImageView
    private lateinit var isTriaView: TextView
    private lateinit var amountTextView: TextView
    private lateinit var dropDownImageView: ImageView

    init {

        // Load attributes
        val a = context.obtainStyledAttributes(
            attributeSet, R.styleable.HorizontalSelectableCardComponent
        )

        // Any exception is printed and swallowed, including a missing child view reported by !!.
        // The card then keeps whatever state was set up to that point, and updateViews is skipped.
        try {
            val title: View =
                view.findViewById<View>(R.id.wallet_body)!!
            val cardBody: View =
                view.findViewById<View>(R.id.card_body)!!

            val cardIcon: ImageView = view.findViewById<ImageView>(R.id.card_icon_image)!!
            val cardTitle: TextView = view.findViewById<TextView>(R.id.card_title)!!
            val cardSubTitle: TextView =
                view.findViewById<TextView>(R.id.card_sub_title)!!
            amountTextView =
                view.findViewById<TextView>(R.id.amount)!!
            dropDownImageView =
                view.findViewById<ImageView>(R.id.expand_image_view)!!
            isTriaView =
                view.findViewById<TextView>(R.id.is_tria_view)!!
            anorImageView =
                view.findViewById<ImageView>(R.id.anor_image_view)!!

            val root: View = view.findViewById<View>(R.id.component_root)!!
            // Click handling is bound to the inner root view and is given this component.
            ViewClickBinder.bind(root, CardClickHandler(this))

            this.title = a.getString(R.styleable.HorizontalSelectableCardComponent_title) ?: ""
            this.subTitle = a.getString(R.styleable.HorizontalSelectableCardComponent_subTitle) ?: ""
            this.amount =
                a.getFloat(R.styleable.HorizontalSelectableCardComponent_amount, DEFAULT_VALUE.toFloat())
            this.currency = a.getString(R.styleable.HorizontalSelectableCardComponent_currency) ?: "UZS"
            this.icon = a.getDrawable(R.styleable.HorizontalSelectableCardComponent_icon)
            this.showDropDown =
                a.getBoolean(R.styleable.HorizontalSelectableCardComponent_showDropdown, false)
            this.showAnorImage =
                a.getBoolean(R.styleable.HorizontalSelectableCardComponent_showAnorImage, false)

            // Runs only after every attribute has been copied, because updateViews draws from the
            // properties and not from the typed array.
            updateViews()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block makes recycle run on both success and failure, so the typed array
            // is released even if a lookup throws.
            a.recycle()
            invalidate()
        }
    }

    private fun updateViews() {
        val title: ConstraintLayout? =
            view.findViewById(R.id.wallet_body)
        // Each call shows the card body and hides the wallet body, so only the card layout is
        // visible.
        val cardBody: View? = view.findViewById<View>(R.id.card_body).apply {
            visibility = View.VISIBLE
        }
        title?.visibility = View.GONE
        val cardIconImageView: ImageView? = view.findViewById(R.id.card_icon_image)
        cardIconImageView?.setImageDrawable(icon)
        val cardTitle: TextView? =
            view.findViewById(R.id.card_title)
        cardTitle?.text = this.title
        val cardTitleSub: TextView? =
            view.findViewById(R.id.card_sub_title)
        cardTitleSub?.text = this.subTitle
        dropDownImageView.visibility = if (showDropDown) View.VISIBLE else View.GONE

        // Format amount
        val format = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        // With this pattern, 1234.5 formats as "1,234.50". It has no required integer digit, so
        // 0.5 formats as ".50" and 0 formats as ".00".
        format.applyPattern("#,###.00")
        format.maximumFractionDigits = 2
        val amountString = format.format(amount)
        // For example, "1,234.50" becomes "1 234.50 UZS".
        var amountNew: String = convertCommaToSpace(amountString) + " " + currency

        // This restores the missing integer digit, so ".50 UZS" becomes "0.50 UZS".
        if (amountNew.startsWith(".")) {
            amountNew = "0$amountNew"
        }
        val dotIndex = amountNew.indexOf('.')
        val stringBuilder = SpannableString(amountNew)
        // The pattern always produces a dot, and the leading-zero fix keeps it past index 0. In "1
        // 234.50 UZS" the dot is at index 5: characters 0 to 4 stay full size, and ".50 UZS" is
        // drawn at 60%.
        if (dotIndex > 0) {
            stringBuilder.setSpan(
                RelativeSizeSpan(1.0f), 0, dotIndex, 0
            )
            stringBuilder.setSpan(
                RelativeSizeSpan(0.6f), dotIndex, amountNew.length, 0
            )
        }
        amountTextView.text = stringBuilder

        // The tria label is hidden on every update, whatever the attributes say.
        isTriaView.visibility = View.GONE
        dropDownImageView.visibility = if (showDropDown) View.VISIBLE else View.GONE
        anorImageView.visibility = if (showAnorImage) View.VISIBLE else View.GONE
    }


    /**
     * Turns the US grouping commas into spaces and leaves the dot decimal separator unchanged.
     */
    private fun convertCommaToSpace(value: String): String {
        return value.replace(",", " ")
    }

    companion object {
        /**
         * Amount of 0, used both as the initial property value and as the fallback when the amount
         * attribute is absent.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
