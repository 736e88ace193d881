package uz.myid.android.sdk

/**
 * An item of a quick action row: an icon with a title that may show a loading state. Items share
 * the base id unless they give their own.
 */
abstract class BaseItem : IdentifiedItem2 {
    override val id: String = IdentifiedItem2.BASE_IDENTIFIER
    abstract val icon: IconValue?
    abstract val text: Any
    abstract val isLoading: Boolean
}
