/*
 * Badge display modes, where declaration order is the integer InstallmentBadge reads from XML.
 */
package uz.gallenex.uikit.view.badge

enum class BadgeType {
   FULL,
   ICON;

   companion object
}
