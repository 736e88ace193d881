package uz.myid.android.sdk

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/** Binding of dialog_go_home (DriverLicenseDialogFragment): its root, the button, the icon, the message and the title. */
class DialogGoHomeBinding(
    private val rootView: LinearLayoutCompat,
    val btnGoHome: AppCompatButton,
    val imgIcon: AppCompatImageView,
    val tvMessage: AppCompatTextView,
    val tvTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
