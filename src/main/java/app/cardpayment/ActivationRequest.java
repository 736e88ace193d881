/*
 * Immutable request body that pairs an activation proof with device information. The JSON
 * annotations fix the serialized names to deviceInformation and activationProof.
 */
package app.cardpayment;

import flexjson.JSON;

public final class ActivationRequest {
  @JSON(name = "deviceInformation")
  public final String deviceInformation;
  @JSON(name = "activationProof")
  public final String activationProof;

  /**
   * The arguments come proof first, device information second, which is the reverse of the field
   * order.
   */
  public ActivationRequest(String activationProof, String deviceInformation) {
    this.deviceInformation = deviceInformation;
    this.activationProof = activationProof;
  }

  public String toString() {
    return super.toString();
  }
}
