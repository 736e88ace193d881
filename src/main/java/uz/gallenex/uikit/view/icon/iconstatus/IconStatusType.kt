/*
 * Sealed set of badge content kinds that IconStatus.setIconType switches on.
 */
package uz.gallenex.uikit.view.icon.iconstatus

sealed class IconStatusType {

    class ImageStatusType() : IconStatusType()

    class TextStatusType() : IconStatusType()

    class ImageAltStatusType() : IconStatusType()
}
