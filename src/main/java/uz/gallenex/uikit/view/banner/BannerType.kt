/*
 * Banner maps each of these values to its own background drawable.
 */
package uz.gallenex.uikit.view.banner

enum class BannerType {
    NORMAL, ACCENTED;

    companion object
}
