/*
 * Folds a stream of paging events into the current pages, placeholder counts and load states, so
 * that toEvents can later replay that state as a single event. applyEvent must receive every event
 * in order. It updates the shared pages list and counters in place. toEvents only reads them and
 * returns nothing until the first event has arrived.
 */
package uz.myid.android.sdk

internal class PageEventState<T : Any> {
    private val pages = DoubleEndedList<TransformedPage<T>>()
    private val loadStateTracker = LoadStateTracker()

    private var loadStates: PageLoadStates? = null
    private var placeholdersBefore: Int = 0
    private var placeholdersAfter: Int = 0

    /**
     * Becomes true on the first applyEvent and never resets; while false, toEvents returns an
     * empty list.
     */
    var started = false
        private set

    fun applyEvent(event: PagingSourceResult<T>) {
        started = true
        when (event) {
            is PagingSourceResult.Insert<T> -> {
                loadStateTracker.set(event.sourceLoadStates)
                loadStates = event.mediatorLoadStates
                when (event.loadType) {
                    PageLoadType.APPEND -> {
                        placeholdersAfter = event.placeholdersAfter
                        pages.addAll(event.pages)
                    }
                    PageLoadType.PREPEND -> {
                        placeholdersBefore = event.placeholdersBefore
                        // Adding at the front, last page first, keeps the event's order: [A,B]
                        // with prepended [X,Y] becomes [Y,A,B], then [X,Y,A,B].
                        event.pages.indices.reversed().forEach {
                            pages.addFirst(event.pages[it])
                        }
                    }
                    PageLoadType.REFRESH -> {
                        // Refresh replaces every page and both placeholder counts, unlike append
                        // and prepend, which touch one end only.
                        pages.clear()
                        placeholdersBefore = event.placeholdersBefore
                        placeholdersAfter = event.placeholdersAfter
                        pages.addAll(event.pages)
                    }
                }
            }
            is PagingSourceResult.Drop<T> -> {
                // The dropped end's source load state becomes NotLoading.Incomplete. Only PREPEND
                // and APPEND drops are accepted, and REFRESH throws.
                loadStateTracker.set(event.loadType, PageLoadState.NotLoading.Incomplete)
                when (event.loadType) {
                    PageLoadType.PREPEND -> {
                        placeholdersBefore = event.placeholdersRemaining

                        // Removes pageCount pages from the front, so a count of 2 turns [X,Y,A,B]
                        // into [A,B].
                        for (i in 0 until event.pageCount) {
                            pages.removeFirst()
                        }
                    }

                    PageLoadType.APPEND -> {
                        placeholdersAfter = event.placeholdersRemaining

                        for (i in 0 until event.pageCount) {
                            pages.removeLast()
                        }
                    }

                    else -> throw IllegalArgumentException("Page drop type must be prepend or append")
                }
            }
            is PagingSourceResult.LoadStateUpdate<T> -> {
                loadStateTracker.set(event.source)
                loadStates = event.mediator
            }
            is PagingSourceResult.Reset<T> -> {
                // Null source or mediator states leave the current ones unchanged.
                event.source?.let(loadStateTracker::set)
                event.mediator?.let { loadStates = it }

                pages.clear()
                placeholdersBefore = 0
                placeholdersAfter = 0
                // Reset wraps all its items into one TransformedPage and zeroes both placeholder
                // counts.
                pages.addLast(TransformedPage(0, event.pages))
            }
        }
    }

    fun toEvents(): List<PagingSourceResult<T>> {
        if (!started) return emptyList()

        return mutableListOf<PagingSourceResult<T>>().apply {
            val loadStatesSnapshot = loadStateTracker.snapshot()
            // With pages present the replay is one Insert carrying all of them. Otherwise only the
            // load states are sent.
            if (pages.isNotEmpty()) {
                add(
                    PagingSourceResult.Insert.create(
                        pages.toList(),
                        placeholdersBefore,
                        placeholdersAfter,
                        loadStatesSnapshot,
                        loadStates,
                    ),
                )
            } else {
                add(
                    PagingSourceResult.LoadStateUpdate<T>(
                        loadStatesSnapshot,
                        loadStates,
                    ),
                )
            }
        }
    }
}
