/*
 * Holds one banner entry for a list adapter, with value equality over all six fields so a diffing
 * adapter can tell unchanged entries from changed ones. It offers no change payload, and every
 * instance reports the same list id, so neither partial updates nor list identity come from those
 * members.
 */
package uz.myid.android.sdk

import android.text.Spanned
import kotlin.jvm.internal.Intrinsics

class BannerListItem(
    val id: Long,
    val title: String?,
    content: Spanned?,
    val imageUrl: String?,
    val isBanner: Boolean?,
    val isMain: Boolean?
) : ListItemPayload {

    /**
     * The Spanned constructor argument is kept as a CharSequence, so equals and hashCode for this
     * field rely on the equality of whatever Spanned implementation was passed in.
     */
    val content: CharSequence? = content

    /**
     * Returns null for any old item, so no partial change payload is ever offered, and the adapter
     * rebinds the whole entry.
     */
    override fun calculatePayload(oldItem: Any): Any? {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem")
        return null
    }

    /**
     * Every instance returns the same empty-string id.
     */
    override val listId: Any get() {
        return ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BannerListItem) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (content != other.content) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (isBanner != other.isBanner) {
            return false
        }
        if (isMain != other.isMain) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The fields are combined with the usual multiplier of 31, and each null field counts as
        // 0.
        var result = id.hashCode()
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (content?.hashCode() ?: 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (isBanner?.hashCode() ?: 0)
        result = result * 31 + (isMain?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BannerListItem(id=" + id + ", title=" + title + ", content=" + content + ", imageUrl=" + imageUrl +
            ", isBanner=" + isBanner + ", isMain=" + isMain + ")"
    }
}
