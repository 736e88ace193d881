/*
 * Joins several screen contracts and adds subtitle content and a footer spec.
 */
package uz.myid.android.sdk

interface CalculatorScreen :
    PageSpec,
    SpinnerService,
    AppService<AppRoute>,
    FooterKey{
    val content: SubtitleView
    val footer: ListItemTextSpec
}
