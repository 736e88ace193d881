package uz.myid.android.sdk;

import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;
import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.Logger2;

/**
 * The server's deletion of a card that the wallet does not hold: nothing to do.
 */
public final class DeleteSkippedTask extends RemoteManagementTask {
    public DeleteSkippedTask(Logger2 logger) {
        super(logger);
    }

    @Override
    public void execute() {
        logger.log("Skipped: deletion of a card that the wallet does not hold");
    }

    @Override
    public void notifyListener(CardListener listener) {
    }
}
