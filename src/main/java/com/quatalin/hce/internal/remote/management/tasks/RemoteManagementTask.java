/*
 * Base for management tasks that need a logger, which subclasses get through the constructor.
 */
package com.quatalin.hce.internal.remote.management.tasks;

import app.cardpayment.Logger2;

public abstract class RemoteManagementTask extends ManagementTask {
    public final Logger2 logger;

    public RemoteManagementTask(Logger2 logger) {
        this.logger = logger;
    }
}
