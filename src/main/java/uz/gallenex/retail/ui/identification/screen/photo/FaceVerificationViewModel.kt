package uz.gallenex.retail.ui.identification.screen.photo

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize
import kotlinx.coroutines.flow.SharedFlow

/**
 * Contract for submitting a selfie and observing the outcome; results are Parcelable so they can
 * travel in a Bundle.
 */
interface FaceVerificationViewModel {

  fun submitFace(selfieFile: File, isAuth: Boolean)

  val resultState: SharedFlow<Any>

  sealed interface Result : Parcelable {

    @Parcelize
    object Loading : Result

    @Parcelize
    class Failure(val message: String = "") : Result

    @Parcelize
    class Success(val hashCode: String, val pinfl: String) : Result {
      /** The hash the face check gave, under the name the result screen reads it by. */
      val verificationHash: String get() = hashCode
    }
  }
}
