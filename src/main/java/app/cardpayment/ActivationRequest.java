package app.cardpayment;

import uz.myid.android.sdk.fi2;

/**
 * Activation payload whose JSON names are given by fi2.
 */
public final class ActivationRequest {
  @fi2(name = "deviceInformation")
  public final String deviceInformation;
  @fi2(name = "activationProof")
  public final String activationProof;

  public ActivationRequest(String activationProof, String deviceInformation) {
    this.deviceInformation = deviceInformation;
    this.activationProof = activationProof;
  }

  public String toString() {
    return super.toString();
  }
}
