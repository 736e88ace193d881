/*
 * HTTP client for registration and activation. Each call posts its request body through
 * postForObject from AbstractHttpApi and hands the outcome to the given success or failure
 * callback. Both activation calls post to the same /v2/activate path and differ only in request
 * body and in the response type parsed.
 */
package app.cardpayment;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.callback.ObjectCallback;
import com.quatalin.hce.internal.remote.AbstractHttpApi;

public final class ProvisioningRemote extends AbstractHttpApi {
  /**
   * The reply is parsed as RegisterResponse2.
   */
  public void register(EnrollmentRequest request,
                       ObjectCallback<RegisterResponse2> callback,
                       FailureCallback errCallback) {
    String url = "/v2/register";
    this.postForObject(url, request, RegisterResponse2.class, callback, errCallback);
  }

  /**
   * The reply is parsed only as a plain Object, with no specific response type.
   */
  public void activateWithProof(ActivationRequest request,
                                ObjectCallback<Object> callback,
                                FailureCallback errCallback) {
    String url = "/v2/activate";
    this.postForObject(url, request, Object.class, callback, errCallback);
  }

  public void activateWithKey(ActivateKeyRequest request,
                              ObjectCallback<ActivateResponse> callback,
                              FailureCallback errCallback) {
    String url = "/v2/activate";
    this.postForObject(url, request, ActivateResponse.class, callback, errCallback);
  }

  public ProvisioningRemote(HTTPClient httpClient, Logger2 logger) {
    super(httpClient, logger);
  }
}
