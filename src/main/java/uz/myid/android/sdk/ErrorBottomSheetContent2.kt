/*
 * Keeps the arguments for ErrorBottomSheetContent so it can later be called as a (Composer, Int)
 * function.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.upt.sending.confirm.model.ErrorBottomSheetModel

class ErrorBottomSheetContent2(
   private val model: ErrorBottomSheetModel,
   private val onClick: () -> Unit,
   private val modifier: Modifier,
   private val onClose: () -> Unit,
   private val changed: Int,
   private val defaults: Int
) : (Composer, Int) -> Unit {
   override fun invoke(composer: Composer, force: Int) {

      ErrorBottomSheetContent(
         model,
         onClick,
         modifier,
         onClose,
         composer,
         SdkHelpers.spreadBits(changed or 1),
         defaults
      )

   }
}
