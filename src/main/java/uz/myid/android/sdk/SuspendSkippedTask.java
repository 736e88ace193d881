package uz.myid.android.sdk;

import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;
import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.Logger2;

/**
 * The server's suspension of a card that is unknown or not active: nothing to do.
 */
public final class SuspendSkippedTask extends RemoteManagementTask {
    public SuspendSkippedTask(Logger2 logger) {
        super(logger);
    }

    @Override
    public void execute() {
        logger.log("Skipped: suspension of a card that is unknown or not active");
    }

    @Override
    public void notifyListener(CardListener listener) {
    }
}
