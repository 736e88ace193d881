/*
 * Handles a sending type choice by first passing it to onSendingTypeSelected and only then calling
 * onDismissed.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel

internal class SendingTypeSelectHandler(
  val onDismissed: () -> Unit,
  val onSendingTypeSelected: (SendingTypeModel) -> Unit
) : (SendingTypeModel) -> Unit {
  override fun invoke(sendingType: SendingTypeModel) {
    onSendingTypeSelected(sendingType)
    onDismissed()
  }
}
