/*
 * Turns the asynchronous HTTPCallback into a blocking getResponse call. A client thread calls
 * onResponse or onFailure, which stores the result and then clears waiting under lock, waking any
 * thread blocked in getResponse. That thread loops on the flag, waits up to 120000 ms each time,
 * and turns an early wake-up or an interruption into a Timeout HTTPException.
 */
package com.quatalin.hce.http;

import com.quatalin.hce.dao.TransactionStringDecoder;
import com.quatalin.hce.internal.card.CardDetailsStringDecoder;
import java.util.concurrent.TimeoutException;

public final class SynchronousHTTPCallback implements HTTPCallback {

    public final Object lock = new Object();

    /**
     * Starts true and is set false by signalWaiters or when getResponse gives up, always while
     * lock is held.
     */
    public boolean waiting = true;

    public HTTPResponse response;
    public HTTPException failure;

    public final void signalWaiters() {
        synchronized (lock) {
            waiting = false;

            try {
                lock.notifyAll();
            } catch (IllegalMonitorStateException ex) {
                failure = new HTTPException(
                        HTTPException.Reason.Unknown,
                        ex.getClass().getName() + TransactionStringDecoder.subSequence("", -22) + ex.getMessage()
                );
            }
        }
    }

    public HTTPResponse getResponse() throws HTTPException {
        synchronized (lock) {
            while (waiting) {
                try {
                    lock.wait(120000);
                    // Only the flag is checked, not the elapsed time, so a spurious wake-up also
                    // counts as a timeout.
                    if (waiting) throw new TimeoutException();
                } catch (Exception ex) {
                    failure = new HTTPException(
                            HTTPException.Reason.Timeout,
                            ex.getClass().getName() + CardDetailsStringDecoder.endsWith(2583, "") + ex.getMessage()
                    );
                    waiting = false;
                }
            }
        }

        // This is read after the lock is released, and a stored failure wins over a response if
        // both were set.
        if (failure != null) {
            throw failure;
        }

        return response;
    }

    @Override
    public void onResponse(HTTPResponse response) {
        try {
            // The field is assigned before signalling, so the lock handoff in signalWaiters makes
            // it visible to the woken waiter.
            this.response = response;
            signalWaiters();
        }
        catch (SynchronousHTTPCallback$NullPointerException ex) {
            // ignored
        }
    }

    @Override
    public void onFailure(HTTPException cause) {
        try {
            this.failure = cause;
            signalWaiters();
        }
        catch (SynchronousHTTPCallback$NullPointerException ex) {
            // ignored
        }
    }
}
