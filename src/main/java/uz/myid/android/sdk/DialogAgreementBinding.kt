package uz.myid.android.sdk

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Binding of dialog_agreement, built by AgreementBindingFactory (which looks its views up). */
class DialogAgreementBinding(
    private val rootView: ConstraintLayout,
    val imageView: AppCompatImageView,
    val rvBtnCancel: RelativeLayout,
    val rvBtnConfirm: RelativeLayout,
    val textContinue: AppCompatTextView,
    val textViewTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A dialog's binding made by a factory from the fragment (its view), on first use. */
fun <T : ViewBinding> DialogFragment.viewBinding(bind: (Fragment) -> T): Lazy<T> = lazy { bind(this) }
