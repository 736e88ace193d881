/*
 * Turns events from a payment inputs fragment into error messages or screen changes. The class is
 * a function reference with the fragment as its receiver. Each invoke casts its first argument to
 * FieldsEvent, ignores the second and returns Unit. A Success event chooses between two payment
 * screens using two settings flags. A Navigate event opens the fragment carried by the event.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.anormobile.retail.R
import uz.gallenex.feature.payments.pay.args.PayArgs
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.FieldsEvent
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

class CashbackFieldsHandler(arity : Int, receiver : Any?, owner : Class<*>?, name : String, signature : String, flags : Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
  override fun invoke(value : Any?, continuation : Any?) : Any? {
    val event = value as FieldsEvent
    // The receiver must be a PaymentInputsFragment, or this cast throws ClassCastException.
    val inputsFragment = receiver as PaymentInputsFragment

    if (event is FieldsEvent.Error) {
      // An error event with no message falls back to the generic error string.
      val message = event.message ?: inputsFragment.getString(R.string.error)
      inputsFragment.showError(message, null, null)
    } else if (event is FieldsEvent.Success) {
      if (event.shouldPop) {
        inputsFragment.requireActivity().supportFragmentManager.Q()
      }
      val state = AppContainer.holder.instance().settings().getItem(PayFeatureKey).value

      val setting = BooleanFeatureKey.Flag

      // When forceNew is set, the stored flag is not read and the value counts as true.
      val binaryValue = if (event.forceNew) true else {
      AppContainer.holder.instance().settings().getItem(setting).value
    }

      val checkDTO = event.checkDTO

      // PayFragment with PayArgs is built only when both values are true. Otherwise PayFragment2
      // gets the check, recipient and request directly. For example, state true and forceNew true
      // gives PayFragment, while state false always gives PayFragment2.
      val payFragment2: Fragment = if (state && binaryValue) {
        val payArgs = PayArgs(event.paymentId, checkDTO.id, event.commission?.toDouble(), event.discountId, event.checkRequest, event.recipient, event.paymentInfoList, event.templateId)
        PayFragment().apply { withArgs(payArgs) }
      } else {
      PayFragment2(checkDTO, event.recipient, event.checkRequest)
    }

      UiUtils.openFragment(inputsFragment.requireActivity().supportFragmentManager, payFragment2, true, true)
    } else if (event is FieldsEvent.Navigate) {
      inputsFragment.requireActivity().supportFragmentManager.Q()
      UiUtils.openFragment(inputsFragment.requireActivity().supportFragmentManager, event.fragment, true, true)
    } else if (event == FieldsEvent.EmptyFields) {
      inputsFragment.showError(inputsFragment.getString(R.string.please_fill_all_fields), null, null)
    }

    return Unit
  }
}
