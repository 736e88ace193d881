package uz.myid.android.sdk

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** Views of item_wallet, a wallet row: copy button, currency logo and code, balance, name and number. */
class ItemHomeCardBinding(
    val rootView: FrameLayout,
    val imageViewCopy: ImageView,
    val imageViewLogo: ImageView,
    val textViewCurrency: TextView,
    val textViewWalletBalance: TextView,
    val textViewWalletName: TextView,
    val textViewWalletNumber: TextView,
)
