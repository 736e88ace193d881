/*
 * Checks a push payload, then forwards it unchanged to the CardStateStore passed in as tasks.
 * Every dependency is fixed at construction, so one instance serves exactly one payload. execute
 * is the only step, and it does not parse the string itself. The context, observer, store, logger
 * and security client are only held as public fields.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;

import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;
import com.quatalin.hce.internal.common.HCELogger;

import app.cardpayment.CardStateStore;
import app.cardpayment.CardStore;

/**
 * Hands a push notification of the server to the task processor.
 */
public class ProcessPushNotification {
    public final Context context;
    public final String pushData;
    public final CardStateStore tasks;
    public final CardsNetworkObserverIF observer;
    public final CardStore store;
    public final HCELogger logger;
    public final SecurityServiceClientIF securityClient;

    public ProcessPushNotification(Context context, String pushData, CardStateStore tasks, CardsNetworkObserverIF observer,
                                   CardStore store, HCELogger logger, SecurityServiceClientIF securityClient) {
        this.context = context;
        this.pushData = pushData;
        this.tasks = tasks;
        this.observer = observer;
        this.store = store;
        this.logger = logger;
        this.securityClient = securityClient;
    }

    public void execute() {
        // A null or empty payload, for example "", throws IllegalArgumentException before tasks is
        // touched, so process never sees an empty string. A payload of only spaces is not empty
        // and passes through.
        if (pushData == null || pushData.isEmpty()) {
            throw new IllegalArgumentException("Push data is required");
        }
        // The raw string goes to process as received; decoding and any failure handling belong to
        // CardStateStore.
        tasks.process(pushData);
    }
}
