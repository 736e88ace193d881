/*
 * Adapts a SearchAction consumer into a string callback that wraps each query in
 * SearchQueryChanged.
 */
package uz.myid.android.sdk

import kotlin.reflect.KFunction1

internal fun searchQueryForwarder(accept: KFunction1<SearchAction, Unit>): (String) -> Unit = {
    accept(SearchAction.SearchQueryChanged(it))
}
