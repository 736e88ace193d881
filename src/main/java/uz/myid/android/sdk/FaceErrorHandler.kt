package uz.myid.android.sdk

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment
import uz.anormobile.retail.R

internal class FaceErrorHandler(
   private val fragment: Fragment,
   private val binding: LivinessCheckCreditBinding,
   private val loadingFlag: ObservableBoolean,
   private val successFlag: ObservableBoolean,
   private val errorFlag: ObservableBoolean,
) : (String?) -> Unit {
   constructor(fragment: CheckPhotoCreditFragment) :
      this(fragment, fragment.binding, fragment.loadingFlag, fragment.successFlag, fragment.errorFlag)

   /** The plain photo check shows the result the same way; its flags have other names. */
   constructor(fragment: CheckPhotoFragment) :
      this(fragment, fragment.binding, fragment.loading, fragment.showCamera, fragment.showRetry)

   override fun invoke(p0: String?) {

      var message = p0.orEmpty()

      with(binding) {
         // A null or empty message is replaced by the generic failure text; a blank one of only spaces is
         // kept.
         if (message.length == 0) {
            message =
               fragment.getString(R.string.face_recognition_unexpected_failure)
         }
         tvSubTitle.text = message
      }

      // The flags are set in this order, so the error state is marked last.
      loadingFlag.set(false)
      successFlag.set(true)
      errorFlag.set(true)
   }
}
