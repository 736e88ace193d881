package uz.myid.android.sdk

/**
 * The verification info of a card-to-card transfer that P2PVerification carries.
 */
class P2PVerificationInfo
