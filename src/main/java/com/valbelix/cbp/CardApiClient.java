/*
 * Sends card lifecycle and mobile PIN requests to the backend. Each method posts its request
 * object to a fixed relative path through the inherited postForObject, asks for a plain Object
 * response and passes the given success and failure callbacks straight through. The HTTP client
 * and logger given to the constructor go to the base class, which does the sending.
 */
package com.valbelix.cbp;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.callback.ObjectCallback;
import com.quatalin.hce.internal.remote.AbstractHttpApi;

import app.cardpayment.ActivateRequest3;
import app.cardpayment.CardActionRequest;
import app.cardpayment.Logger2;
import app.cardpayment.MobilePinRequest;
import app.cardpayment.ReplenishRequest;

/**
 * All six operations share one pattern: a fixed path, the request as body, Object as the response
 * type, and no handling of the outcome here, since the callbacks receive it.
 */
public class CardApiClient extends AbstractHttpApi {
  public void deleteCard(CardActionRequest r, ObjectCallback<Object> callback, FailureCallback failureCallback) {
    postForObject("/v2/card/delete", r, Object.class, callback, failureCallback);
  }

  public void resumeCard(CardActionRequest r, ObjectCallback<Object> callback, FailureCallback failureCallback) {
    postForObject("/v2/card/resume", r, Object.class, callback, failureCallback);
  }

  public void suspendCard(CardActionRequest r, ObjectCallback<Object> callback, FailureCallback failureCallback) {
    postForObject("/v2/card/suspend", r, Object.class, callback, failureCallback);
  }

  public void activateCard(ActivateRequest3 r, ObjectCallback<Object> callback, FailureCallback failureCallback) {
    postForObject("/v2/card/activate", r, Object.class, callback, failureCallback);
  }

  /**
   * Unlike the other operations, this path is not under /v2/card.
   */
  public void setMobilePin(MobilePinRequest r, ObjectCallback<Object> callback, FailureCallback failureCallback) {
    postForObject("/v2/mobilePin", r, Object.class, callback, failureCallback);
  }

  public void replenishCard(ReplenishRequest r, ObjectCallback<Object> callback, FailureCallback failureCallback) {
    postForObject("/v2/card/replenish", r, Object.class, callback, failureCallback);
  }

  public CardApiClient(HTTPClient client, Logger2 logger) {
    super(client, logger);
  }
}
