package app.cardpayment;

/**
 * The tasks that the remote management server can send.
 */
public enum ManagementTaskType {
    PROVISIONCP, PROVISIONSUK, DELETE, RESUME, SUSPEND, GETDEVICEINFORMATION
}
