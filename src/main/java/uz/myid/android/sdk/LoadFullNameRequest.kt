package uz.myid.android.sdk

/**
 * Asks the insurance service for the applicant's name by passport (series, number) and birth date
 * (dd.MM.yyyy), for the given insurance.
 */
data class LoadFullNameRequest(val insuranceId: Long, val document: Document) {
    data class Document(val series: String, val number: String, val birthDate: String)
}
