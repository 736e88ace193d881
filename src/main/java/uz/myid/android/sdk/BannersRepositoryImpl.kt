/*
 * Loads banners from the service and turns each HTML entry into a list item model.
 */
package uz.myid.android.sdk

class BannersRepositoryImpl(private val bannersRestService: SuspendFunctionMarker) :
    Taggable {

    /**
     * A null banners list throws inside mapCatching and becomes a failed Result; entries that
     * convert to null are dropped.
     */
    override suspend fun getBanners(): Result<List<BannerListItem2>> =
        bannersRestService.getBanners().mapCatching { response ->
            requireNotNull(response.banners)
                .mapNotNull { bannerHtml ->
                    SdkHelpers.toHtmlModel(bannerHtml)
                }
        }

}
