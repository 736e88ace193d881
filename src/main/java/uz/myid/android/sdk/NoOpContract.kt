package uz.myid.android.sdk

/** The login screen's own repository, which makes no call of its own in this version. */
interface NoOpContract
