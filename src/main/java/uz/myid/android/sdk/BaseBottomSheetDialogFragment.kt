package uz.myid.android.sdk

/** The app's bottom-sheet base under the name that the card settings and balance sheets extend. */
typealias BaseBottomSheetDialogFragment = BaseBottomSheetFragment
