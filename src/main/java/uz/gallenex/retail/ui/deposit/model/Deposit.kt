/*
 * Holds one deposit record where every value, including amounts, dates and the ability flags, is
 * kept as a String, so any reader must parse these values itself.
 */
package uz.gallenex.retail.ui.deposit.model

/**
 * Every property has a default, so a Deposit can be built with no arguments. Only minOst and
 * sout224 are nullable, so code reading them must handle null.
 */
data class Deposit(
    val errorCode: String = "",
    val errorNote: String = "",
    val transId: String = "",
    val branch: String = "",
    val clientCode: String = "",
    val id: String = "",
    val dep: String = "",
    val code: String = "",
    val name: String = "",
    val currencyCode: String = "",
    val acc: String = "",
    val nameDeposit: String = "",
    val nameBank: String = "",
    val dateOpen: String = "",
    val dateClosed: String = "",
    val percentage: String = "",
    val debitAbility: String = "",
    val creditAbility: String = "",
    val closeAbility: String = "",
    val deppercterm: String = "",
    val minSum: String = "",
    val minOst: String? = "",
    val sroc: String = "",
    val edSroc: String = "",
    val capit: String = "",
    val sout: String = "",
    val sout224: String? = "",
)
