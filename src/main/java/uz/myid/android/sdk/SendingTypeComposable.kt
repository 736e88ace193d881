/*
 * Restart callback that renders the sending type list again with its captured arguments. It
 * ignores the incoming int. Instead it passes SdkHelpers.spreadBits of the captured changed value
 * with its lowest bit set, together with the original defaultFlags.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeList
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel

class SendingTypeComposable(
   val list: SendingTypeList,
   val model: SendingTypeModel,
   val onSelected: (SendingTypeModel) -> Unit,
   val modifier: Modifier,
   val changed: Int,
   val defaultFlags: Int,
) : (Composer, Int) -> Unit {
   override fun invoke(composer: Composer, unused: Int) {
      val p: Int = SdkHelpers.spreadBits(changed or 1)
      SendingTypeComposables.SendingTypeListContent(
         this.list,
         this.model,
         this.onSelected,
         this.modifier,
         composer,
         p,
         this.defaultFlags
      )
   }
}
