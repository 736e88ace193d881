/*
 * Wraps a list of filter options as an inline, parcelable value class that delegates all List
 * reads to the wrapped list. add and remove never change the receiver. Each builds a new instance
 * over a fresh ArrayList copy.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.list

import android.os.Parcelable
import kotlin.reflect.KClass
import kotlinx.parcelize.Parcelize
import uz.gallenex.feature.monitoring.history.filter.data.model.option.FilterOption
import uz.myid.android.sdk.matches

@Parcelize
@JvmInline
value class FilterOptionList(
    @PublishedApi internal val mutableList: List<FilterOption>
) : List<FilterOption> by mutableList, Parcelable {

    constructor() : this(ArrayList())

    /**
     * reified lets the is T check run at runtime. The first matching option wins, and the result
     * is null when none matches.
     */
    inline fun <reified T : FilterOption> get(): T? {
        for (value in mutableList) {
            if (value is T) {
                return value
            }
        }
        return null
    }

    /**
     * New options are appended after the existing ones with no duplicate check.
     */
    fun add(vararg options: FilterOption): FilterOptionList {
        return FilterOptionList(
            ArrayList(mutableList)
                .apply {
                    trimToSize()
                    addAll(options)
                }
        )
    }

    // Drops every option matched by any of the given matchers
    fun remove(vararg clazz: KClass<out FilterOption>): FilterOptionList {
        // With no classes given, any is false, so every option is kept.
        return FilterOptionList(
            ArrayList(mutableList.filterNot { option -> clazz.any { matcher -> matcher.matches(option) } })
                .apply { trimToSize() }
        )
    }
}
