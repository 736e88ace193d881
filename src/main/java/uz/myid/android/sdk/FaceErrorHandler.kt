package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment
import uz.anormobile.retail.R

internal class FaceErrorHandler(
   private val fragment: CheckPhotoCreditFragment
) : (String?) -> Unit {
   override fun invoke(p0: String?) {

      var message = p0.orEmpty()

      with(fragment.binding) {
         // A null or empty message is replaced by the generic failure text; a blank one of only spaces is
         // kept.
         if (message.length == 0) {
            message =
               fragment.getString(R.string.face_recognition_unexpected_failure)
         }
         tvSubTitle.text = message
      }

      // The flags are set in this order, so the error state is marked last.
      fragment.loadingFlag.set(false)
      fragment.successFlag.set(true)
      fragment.errorFlag.set(true)
   }
}
