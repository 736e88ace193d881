package uz.myid.android.sdk

/**
 * The banner delegates of the payments list (BannerAdapter2 and 3 carry the marker): the list's
 * grid gives their banners the span count of their size.
 */
typealias BannerDelegate = SearchMerchantMarker

/** The banner marker under the name that BannerAdapter3 gives it. */
typealias DelegateMarker = SearchMerchantMarker
