/*
 * Maps a verification input to YES or NO by its isCdcvmVerified flag. Both entry points share
 * resolve, so UNKNOWN is never produced.
 */
package app.cardpayment;

public enum CvmResult {
  YES,
  NO,
  UNKNOWN;

  public static CvmResult forMagstripe(com.valbelix.cbp.cdcvm.input.CdcvmInput result) {
    return resolve(result);
  }

  public static CvmResult forMchip(com.valbelix.cbp.cdcvm.input.CdcvmInput result) {
    return resolve(result);
  }

  private static CvmResult resolve(com.valbelix.cbp.cdcvm.input.CdcvmInput result) {
    return result.isCdcvmVerified() ? YES : NO;
  }
}
