/*
 * Implements SecurityServiceClientIF by writing one warning per reported finding to the Logger2
 * given at construction. Nothing else is done, so reporting a finding neither throws nor stops the
 * caller.
 */
package app.cardpayment;

import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;

/**
 * Reports the wallet's security findings to its log.
 */
public class SecurityClient implements SecurityServiceClientIF {
    public final Logger2 logger;

    public SecurityClient(Logger2 logger) {
        this.logger = logger;
    }

    @Override
    public void reportRooted() {
        logger.warn("Security: the device is rooted");
    }

    @Override
    public void reportDebug() {
        logger.warn("Security: the app is debugged");
    }

    @Override
    public void reportIntegrity() {
        logger.warn("Security: the host app's integrity check failed");
    }
}
