package uz.myid.android.sdk

/**
 * Headers listed here are not to be set by callers.
 */
public object HttpHeaders {
    @JvmField
    public val forbiddenHeaders: List<String> = ArrayUtils.asList(*arrayOf("Transfer-Encoding", "Upgrade"))
}
