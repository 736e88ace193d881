/*
 * Contract for an app session provider that also supplies bottom-sheet content.
 */
package uz.myid.android.sdk

interface BottomSheetSource : AppSessionProvider {
    val sheetContent: SheetContent
}
