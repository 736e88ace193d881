/*
 * Two result outcomes, each carrying the string Success or Fail.
 */
package uz.myid.android.sdk

enum class ResultStatus (val value: String) {
    SUCCESS("Success"),
    FAIL("Fail")
}
