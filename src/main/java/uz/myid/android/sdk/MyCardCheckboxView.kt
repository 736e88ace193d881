/*
 * Row view that fills a card's icon, name, number, balance, balance state and checked mark from a
 * CardListItem.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import coil.load
import uz.anormobile.retail.R

class MyCardCheckboxView(
    context: Context,
) : LinearLayout(context, null) {

    private val binding: MyCardCheckboxBinding

    /**
     * Inflating with attachToRoot false and then calling addView makes the layout root a child of
     * this LinearLayout, and the binding wraps that same root.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.my_card_checkbox, this, false)
        addView(view)
        binding = MyCardCheckboxBinding.bind(view)
    }

    fun setModel(model: CardListItem) {
        binding.ivIcon.load(model.iconResId)
        binding.tvName.text = model.cardName
        binding.tvPan.bindCardNumber(model.pan)

        val price = model.balance
        val currency = model.currency

        binding.balance.setMoneyAmount(currency, price)
        binding.balance.setState(model.balanceState)
        binding.checkbox.isChecked = model.isChecked
        // The checkbox is not clickable, so its checked mark changes only through setModel.
        binding.checkbox.isClickable = false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
