package uz.myid.android.sdk

/**
 * Written from HintStore's calls: a hint of where a paged list's viewport stands (paging keeps its
 * own one internal); [Listener] is the kind of hint that the last access left.
 */
open class PageSource {
    open class Listener : PageSource()
}
