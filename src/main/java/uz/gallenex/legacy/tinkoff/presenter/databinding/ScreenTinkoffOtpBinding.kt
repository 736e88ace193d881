/*
 * Holds the views of the T-Bank transfer's SMS-code screen. inflate builds screen_tinkoff_otp and
 * passes the result to bind, which looks up the eight child views by id and hands them, with the
 * root, to the private constructor. getRoot returns that root.
 */
package uz.gallenex.legacy.tinkoff.presenter.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of screen_tinkoff_otp: the T-Bank transfer's SMS code. */
class ScreenTinkoffOtpBinding private constructor(
    private val rootView: View,
    val backButton: ImageView,
    val text2: TextView,
    val otpEditText: EditText,
    val errorMessage: TextView,
    val text3: TextView,
    val retry: Button,
    val otpConfirmation: Button,
    val progressLayout: FrameLayout,
) : ViewBinding {
    /**
     * Returns the view bind received, the layout's root when it is inflated with attach false.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ScreenTinkoffOtpBinding =
            bind(inflater.inflate(R.layout.screen_tinkoff_otp, parent, attach))

        /**
         * Each type argument must match the view type the layout declares, or the cast fails at
         * bind time; backButton, for example, is an ImageView. A missing id throws through !!.
         */
        @JvmStatic
        fun bind(view: View) = ScreenTinkoffOtpBinding(
            view,
            view.findViewById<ImageView>(R.id.backButton)!!,
            view.findViewById<TextView>(R.id.text2)!!,
            view.findViewById<EditText>(R.id.otpEditText)!!,
            view.findViewById<TextView>(R.id.errorMessage)!!,
            view.findViewById<TextView>(R.id.text3)!!,
            view.findViewById<Button>(R.id.retry)!!,
            view.findViewById<Button>(R.id.otpConfirmation)!!,
            view.findViewById<FrameLayout>(R.id.progressLayout)!!,
        )
    }
}
