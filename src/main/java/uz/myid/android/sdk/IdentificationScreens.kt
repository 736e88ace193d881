package uz.myid.android.sdk

import androidx.core.os.bundleOf
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationFragment

/** The face check of the selfie at [selfiePath]; [isAuth] when it is the sign-in's check. */
fun FaceVerificationFragment.Companion.newInstance(selfiePath: String, isAuth: Boolean): FaceVerificationFragment =
    FaceVerificationFragment().apply {
        arguments = bundleOf(
            FaceVerificationFragment.PARAM_SELFIE_PATH to selfiePath,
            FaceVerificationFragment.PARAM_IS_AUTH to isAuth,
        )
    }
