package uz.myid.android.sdk

/** The loading row under a paged list, as the card to card screen names it. */
typealias LoadingStateAdapter = RequisiteItemList
