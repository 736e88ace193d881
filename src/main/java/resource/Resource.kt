package resource

/** Where a load stands: in progress, loaded with its data, or failed (the card and payment screens' view models read it). */
sealed interface Resource<out T> {
    /** Still loading, in the given [status]. */
    class Loading(val status: ResourceStatus) : Resource<Nothing>

    /** Loaded: [data] is what came back. */
    class Success<out T>(@JvmField val data: T) : Resource<T>

    /** The load failed. */
    data object Error : Resource<Nothing>
}

/** What a loading resource is doing; the view models start from [Idle]. */
enum class ResourceStatus { Idle }
