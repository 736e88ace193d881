package com.quatalin.hce.internal.remote.management.tasks;

import com.quatalin.hce.listeners.CardListener;

/**
 * A task that the remote management server sent: it runs, then tells the card listener.
 */
public abstract class ManagementTask {
    public abstract void execute() throws Exception;

    public abstract void notifyListener(CardListener listener) throws Exception;

    /** The request to send back to the server, or null when the task sends none. */
    public Object createRequest() {
        return null;
    }
}
