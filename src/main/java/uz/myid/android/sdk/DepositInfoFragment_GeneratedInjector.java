package uz.myid.android.sdk;

/**
 * What the fragment component serves to inject the deposit info screen (it has no injected
 * fields; its Hilt base only checks the component's type).
 */
public interface DepositInfoFragment_GeneratedInjector {
  void injectDepositInfoFragment(DepositInfoFragment fragment);
}
