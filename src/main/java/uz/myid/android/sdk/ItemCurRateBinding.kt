package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

/** The views of one conversion rate row (layout item_cur_rate): "1 USD" and its value in sums. */
class ItemCurRateBinding(
    private val rootView: LinearLayoutCompat,
    val currency: AppCompatTextView,
    val valueUzb: AppCompatTextView,
) : ViewBinding2 {
    override fun getRoot(): LinearLayoutCompat = rootView
}
