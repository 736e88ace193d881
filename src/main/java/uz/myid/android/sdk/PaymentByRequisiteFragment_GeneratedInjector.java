package uz.myid.android.sdk;

/**
 * What the fragment component serves to inject the payment by requisites screen (it has no
 * injected fields; its Hilt base only checks the component's type).
 */
public interface PaymentByRequisiteFragment_GeneratedInjector {
  void injectPaymentByRequisiteFragment(PaymentByRequisiteFragment fragment);
}
