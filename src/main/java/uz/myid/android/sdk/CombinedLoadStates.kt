/*
 * Bundles the refresh, prepend and append load states with the source and optional mediator
 * LoadStates, with equality and hashing by value over all five fields.
 */
package uz.myid.android.sdk

internal class CombinedLoadStates(
    refresh: LoadState,
    prepend: LoadState,
    append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates?,
) {
    val refresh: LoadState = refresh

    val prepend: LoadState = prepend

    val append: LoadState = append

    /**
     * True when the source, or a mediator that is present, reports an error; a null mediator
     * counts as no error.
     */
    val hasError: Boolean = 
        source.hasError ||
            (mediator != null && mediator.hasError)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as CombinedLoadStates

        if (refresh != other.refresh) {
            return false
        }
        if (prepend != other.prepend) {
            return false
        }
        if (append != other.append) {
            return false
        }

        // hasError is not compared, since it follows from source and mediator.
        if (source != other.source) {
            return false
        }
        if (mediator != other.mediator) {
            return false
        }

        return true
    }

    /**
     * Folds the fields in the same order as equals, with multiplier 31; a null mediator adds 0, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int = 
        31 * (
            31 * (
                31 * (
                    31 * refresh.hashCode() + prepend.hashCode()
                    ) + append.hashCode()
                ) + source.hashCode()
            ) + (mediator?.hashCode() ?: 0)

    override fun toString(): String =
        "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append, source=$source, mediator=$mediator)"
}
