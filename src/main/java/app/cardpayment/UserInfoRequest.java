/*
 * Request body carrying a user id and the version read from ComponentHolder.INST.cmp at
 * construction, serialized under the names version and userId.
 */
package app.cardpayment;

import flexjson.JSON;

public class UserInfoRequest {

  @JSON(name = "version")
  public final String version;

  @JSON(name = "userId")
  public final String userId;

  public UserInfoRequest(String userId) {
    this.version = ComponentHolder.INST.cmp.getVersion();
    this.userId = userId;
  }

  public String toString() {
    return super.toString();
  }
}
