package uz.myid.android.sdk;

import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;
import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.Logger2;

/**
 * The server's resume of a card that is unknown or already active: nothing to do.
 */
public final class ResumeSkippedTask extends RemoteManagementTask {
    public ResumeSkippedTask(Logger2 logger) {
        super(logger);
    }

    @Override
    public void execute() {
        logger.log("Skipped: resume of a card that is unknown or already active");
    }

    @Override
    public void notifyListener(CardListener listener) {
    }
}
