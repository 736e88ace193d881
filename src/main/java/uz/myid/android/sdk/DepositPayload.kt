package uz.myid.android.sdk

/** The deposit service's answer to a deposit request; its callers read no field of it. */
class DepositPayload
