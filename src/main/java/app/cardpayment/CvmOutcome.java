/*
 * Three-way verdict that combines a device-side verification result with an optional UI result.
 */
package app.cardpayment;

public enum CvmOutcome {
  YES,
  NO,
  UNKNOWN;

  /**
   * With no UI result, the device flag alone decides YES or NO. With one, the answer is YES if
   * either side accepted, otherwise NO.
   */
  public static CvmOutcome forMagstripe(
      com.valbelix.cbp.cdcvm.input.CdcvmInput magstripeResult, com.valbelix.cbp.cdcvm.input.CdcvmUiResult uiResult) {
    boolean deviceAcceptedCvm = magstripeResult.isCvmAccepted();
    if (uiResult == null) {
      return deviceAcceptedCvm ? YES : NO;
    }
    if (uiResult.isAccepted()) {
      return YES;
    }
    if (deviceAcceptedCvm) {
      return YES;
    }
    return uiResult.isRejected() ? NO : (deviceAcceptedCvm ? YES : NO);
  }

  /**
   * UNKNOWN arises only here, when there is no UI result and the result is not successful.
   */
  public static CvmOutcome forMchip(DocumentListener mchipResult, com.valbelix.cbp.cdcvm.input.CdcvmUiResult uiResult) {
    boolean isSuccess = mchipResult.isSuccessful();
    if (uiResult == null) {
      return isSuccess ? YES : UNKNOWN;
    }
    return uiResult.isAccepted() || isSuccess ? YES : NO;
  }
}
