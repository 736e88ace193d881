package uz.myid.android.sdk

/** The saved state registry of a host; it is started while the host's lifecycle is started. */
class HostComponent2 {
    var isStarted: Boolean = false
}
