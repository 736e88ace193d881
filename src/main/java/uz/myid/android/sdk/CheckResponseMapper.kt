package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO

/** The check's and the payment's answers: the bank sends them in CheckDTO's own shape, which is handed on. */
class CheckResponseMapper {
    fun toCheckDTO(response: CheckDTO): CheckDTO = response
}
