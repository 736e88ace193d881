package app.cardpayment;

import android.os.Handler;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.card.BaseCardNetworkApi;
import com.quatalin.hce.internal.remote.management.tasks.ManagementTask;
import com.quatalin.hce.listeners.CardListener;

/**
 * Runs the tasks that the remote management server pushes: card provisioning, single-use keys, suspend, resume and delete.
 */
public class TransactionHandler implements CardStateStore {
    public final CardStore store;
    public final ApiFactory apiFactory;
    public final RemoteRequestParser parser;
    public final CardListener cardListener;
    public final Handler mainThread;
    public final Logger2 logger;

    public TransactionHandler(CardStore store, ApiFactory apiFactory, RemoteRequestParser parser, CardListener cardListener,
                              Handler mainThread, Logger2 logger) {
        this.store = store;
        this.apiFactory = apiFactory;
        this.parser = parser;
        this.cardListener = cardListener;
        this.mainThread = mainThread;
        this.logger = logger;
    }

    /**
     * The notification is a ServiceRequest: its serviceID names the task, its serviceData holds
     * the task's data. The card network makes the task, which runs here; the card listener hears
     * of it on the main thread.
     */
    @Override
    public void process(String pushData) {
        ServiceRequest request = parser.parseJson(pushData, ServiceRequest.class);
        ManagementTaskType type = ManagementTaskType.valueOf(request.serviceID);
        BaseCardNetworkApi api = (BaseCardNetworkApi) apiFactory.api(CardNetwork.DCBP);
        final ManagementTask task;
        try {
            task = api.createTransaction(type, request);
            if (task == null) {
                logger.warn("No task for %s", type);
                return;
            }
            task.execute();
        } catch (Exception e) {
            logger.error(e, "Task %s failed", type);
            throw new RuntimeException("Task " + type + " failed: " + e.getMessage(), e);
        }
        store.forgetCards();
        mainThread.post(() -> {
            try {
                task.notifyListener(cardListener);
            } catch (Exception e) {
                logger.error(e, "Notifying task %s failed", type);
            }
        });
    }
}
