package uz.myid.android.sdk

/**
 * The bank-link handlers' first check (`CommonUtils.isQuestionMarkPattern`, a member of another
 * version's scope): a link that starts with "?" where [pattern] does not is not the handler's.
 */
fun isQuestionMarkPattern(deeplink: String, pattern: String): Boolean =
    deeplink.startsWith("?") && !pattern.startsWith("?")
