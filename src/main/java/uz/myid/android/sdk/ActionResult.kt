/*
 * Declares four singleton action outcomes, each a subtype of BaseActionResult.
 */
package uz.myid.android.sdk

// Action result sealed class
sealed class ActionResult : BaseActionResult() {
    object FirstOption : ActionResult()
    object SecondOption : ActionResult()
    object ThirdOption : ActionResult()
    object FourthOption : ActionResult()
}
