package uz.gallenex.feature.payments.data.model.item.banners

/** How many of the payments list's six grid spans a banner takes. */
enum class BannerSize(val spanCount: Int) {
    FULL(6),
}
