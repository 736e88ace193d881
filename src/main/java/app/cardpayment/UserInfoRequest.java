package app.cardpayment;

import uz.myid.android.sdk.fi2;

public class UserInfoRequest {

  @fi2(name = "version")
  public final String version;

  @fi2(name = "userId")
  public final String userId;

  /**
   * The version is read from the global component when the request is built.
   */
  public UserInfoRequest(String userId) {
    this.version = ComponentHolder.INST.cmp.getVersion();
    this.userId = userId;
  }

  public String toString() {
    return super.toString();
  }
}
