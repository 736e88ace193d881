package uz.gallenex.uikit.view.informer.informerbadge

/** The informer badge's status under the name that the main screen's card tile (CardMediumView) sets it by. */
typealias BadgeType = InformerBadgeStatus
