package uz.myid.android.sdk

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator

/** The payment-code card screen's views, as CardFragmentBinder finds them under the fragment's root. */
class CardFragmentBinding(
    val root: LinearLayoutCompat,
    val containerBarCode: FrameLayout,
    val containerQrCode: FrameLayout,
    val imageBarCode: AppCompatImageView,
    val imageQrCode: AppCompatImageView,
    val imageViewCardType: ImageView,
    val lifetimeProgressBar: LinearProgressIndicator,
    val loaderBar: ProgressBar,
    val loaderQr: ProgressBar,
    val selectedCard: ConstraintLayout,
    val textViewBalance: TextView,
    val textViewCardName: TextView,
    val textViewCardNumber: TextView,
    val toolbar: Toolbar,
    val tvBarCodeError: AppCompatTextView,
    val tvQrCodeError: AppCompatTextView,
    val tvTimer: AppCompatTextView,
)
