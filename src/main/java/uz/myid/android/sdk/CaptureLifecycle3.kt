package uz.myid.android.sdk

/**
 * The state that PaymentState2 holds.
 */
class CaptureLifecycle3
