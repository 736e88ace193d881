package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of fragment_verification_face: the root and the selfie being checked (the screen checks the rest are there). */
class FragmentVerificationFaceBinding(
    private val rootView: ConstraintLayout,
    val imageViewSelfie: AppCompatImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
