package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

/**
 * A section title of the payments list with a button beside it; the title tells the sections
 * apart (see ItemClickDispatcher). The list's state turns the button on and off in place.
 */
data class ButtonHeaderListItem(
    val titleRes: Int,
    val buttonTextRes: Int,
    var isButtonEnabled: Boolean = false,
) : ListItemPayload {
    override val listId: Any
        get() = titleRes
}

/** The row that asks for the location permission that the payments nearby need. */
data class LocationPermissionListItem(val text: Text) : ListItemPayload {
    override val listId: Any
        get() = "LocationPermissionListItem"
}

typealias LocationPermissionToggleItem = LocationPermissionListItem

/** The carousel of payments nearby: the places, then the tile that opens them all. */
data class OnSpotPaymentsListItem(val recipients: List<Any>) : ListItemPayload {
    override val listId: Any
        get() = "OnSpotPaymentsListItem"
}

/** The user's homes, more than two of them. */
typealias ManyMyHomesListItem = ReadOnlyPaymentList

/** The user's homes, two at most, or the tile that creates the first. */
typealias FewMyHomesListItem = MyHomeBlockList
