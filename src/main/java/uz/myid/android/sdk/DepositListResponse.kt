package uz.myid.android.sdk

/** The deposit service's answer: the DepositPayload that DepositApi reads from the same path. */
typealias DepositListResponse = DepositPayload
