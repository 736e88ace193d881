/*
 * Computes a weighted check digit over a string with the repeating weights 7, 3 and 1 and compares
 * it with the expected digit.
 */
package uz.myid.android.sdk

internal abstract class CardNumberValidator {
    companion object {
        @JvmStatic
        fun isValidChecksum(cardNumber: String, sum: Int): Boolean {
            var acum = 0
            val ponderado = intArrayOf(7, 3, 1)
            var i = 0
            for (digito in cardNumber.toCharArray()) {
                // Uppercase letters count from 10 upwards, any other non-digit counts as 0
                val digEnt = when (digito) {
                    in 'A'..'Z' -> digito.code - 55
                    in '0'..'9' -> digito.code - 48
                    else -> 0
                }
                // Example: "12" gives 1*7 + 2*3 = 13, so only a sum of 3 passes; an empty string
                // passes only with 0.
                acum += digEnt * ponderado[i % ponderado.size]
                i++
            }
            return sum == acum % 10
        }
    }
}
