/*
 * Holds a nullable Status, code plus optional message, and nullable CompareFaceResult.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class CompareFaceResponse(val status : Status?, val data : CompareFaceResult?){

    data class Status(
        val code: Int,
        val message : String?
    )

}
