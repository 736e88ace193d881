package uz.myid.android.sdk

/*
 * Declarations of the installment part that the files use and no file holds, written from their
 * callers.
 */

/** A step of an installment card's status timeline, as the card-status answer lists them. */
interface TimelineStatusResponse

/** One term of the installment limits answer: the term in months and the amount that may be taken for it. */
class LimitSource(val limit: Int? = null, val amount: Long? = null) : ApiResponse

/** A model that a list of the amount screens iterates over (the installment amount's answer). */
interface IterableElement


/** A card of the credit card request's list: its number and expiry, in that order. */
class CardInfo4(val pan: String, val expiry: String)

/** A country's regions for the installment card's delivery, as the delivery detail service lists them. */
class RegionResponse(
    val countryName: String? = null,
    val countryCode: String? = null,
    val regions: List<District2>? = null,
) : ApiResponse

/** The bank's answer models under the name the delivery detail answers give them. */
typealias ResponseModel = ApiResponse
