package uz.myid.android.sdk

/**
 * The recipients that RecipientLegacy.isWhitelisted looks up; the sources name none.
 */
object RecipientWhitelist {
    val ids: Set<Long> = emptySet()
}
