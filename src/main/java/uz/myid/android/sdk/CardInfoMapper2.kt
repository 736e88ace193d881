/*
 * Turns the source's details into PermissionCheckData, or returns null when details are null.
 */
package uz.myid.android.sdk

class CardInfoMapper2(
    val source: CardInfoSource
) : Mapper() {

    override fun map(): PermissionCheckData? {
        val detail = source.details
        return detail?.let { PermissionCheckData(it.id, it.title, it.subtitle) }
    }
}
