package uz.myid.android.sdk

/**
 * Sends the vehicle owner's passport (series, number) and birth date (dd.MM.yyyy) for the given
 * insurance; the service answers with the owner as a driver.
 */
data class UploadOwnerInfoRequest(val insuranceId: Long, val document: Document) {
    data class Document(val series: String, val number: String, val birthDate: String)
}
