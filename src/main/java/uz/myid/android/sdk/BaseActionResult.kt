package uz.myid.android.sdk

/**
 * The result an action ends with; [ActionResult] names the options.
 */
abstract class BaseActionResult
