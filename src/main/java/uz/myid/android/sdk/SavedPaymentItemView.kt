package uz.myid.android.sdk

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import uz.gallenex.uikit.view.balance.BalanceTextView

/**
 * A row of a saved-payment style list (the Amirsoy main screen's tickets, cards and vouchers): the
 * icon, the title with its subtitle and label under it, and the amount at the end.
 */
class SavedPaymentItemView(context: Context) : LinearLayout(context) {

    private val density = resources.displayMetrics.density

    val iconView = ImageView(context)

    private val titleView = TextView(context)

    private val subtitleView = TextView(context).apply { visibility = View.GONE }

    private val labelView = TextView(context).apply { visibility = View.GONE }

    val balanceView = BalanceTextView(context)

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * density).toInt()
        setPadding(padding, padding, padding, padding)
        val iconSize = (40 * density).toInt()
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = padding })
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
            addView(labelView)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(balanceView)
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The label line shows only while there is a label. */
    fun setLabel(label: String?) {
        labelView.text = label
        labelView.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun bindIcon(view: SavedPaymentItemView, iconUrl: Any?) = view.iconView.loadImage(iconUrl)
    }
}
