/*
 * Holds the given news paging source and exposes it unchanged as pagingSource.
 */
package uz.myid.android.sdk

class NewsPagingHolder(
        newsPagingSource: NewsPagingSource
) {
    val pagingSource: NewsPagingSource = newsPagingSource
}
