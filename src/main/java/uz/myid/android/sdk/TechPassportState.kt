/*
 * Holds the tech passport form fields plus a loading flag. toString prints them under the name
 * State rather than the class name.
 */
package uz.myid.android.sdk

data class TechPassportState(
    val techPassportSerial: String,
    val techPassportNumber: String,
    val govNumber: String,
    val loading: Boolean,
) {
    override fun toString(): String =
        "State(techPassportSerial=$techPassportSerial, techPassportNumber=$techPassportNumber, " +
            "govNumber=$govNumber, loading=$loading)"
}
