/*
 * Carries an HTTP status code and a Reason beside the message. It is unchecked, so it passes
 * through callers that don't declare it.
 */
package com.quatalin.hce.http;

/**
 * Failure of an HTTP exchange with the remote management server.
 */
public class HTTPException extends RuntimeException {

    public enum Reason {
        Unknown, Serialization, Timeout, SSL
    }

    public final int statusCode;
    public final Reason reason;

    /**
     * Sets the status code to 0, the value callers see when no HTTP status was given.
     */
    public HTTPException(Reason reason, String message) {
        this(0, reason, message);
    }

    public HTTPException(int statusCode, Reason reason, String message) {
        super(message);
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Reason getReason() {
        return reason;
    }
}
