package app.cardpayment;

import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;

/**
 * A task that activates a card the device already holds.
 */
public abstract class ActivateCardTask extends RemoteManagementTask {
    public ActivateCardTask(Logger2 logger) {
        super(logger);
    }

    /** The request that activates the task's card on the server. */
    public abstract ActivateCardRequest buildActivationRequest();

    @Override
    public Object createRequest() {
        return buildActivationRequest();
    }
}
