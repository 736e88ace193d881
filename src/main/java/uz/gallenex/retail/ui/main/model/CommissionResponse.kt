package uz.gallenex.retail.ui.main.model

/** The money-send commission tiers and limits for a recipient's card (the form's TransferCommission). */
typealias CommissionResponse = uz.myid.android.sdk.TransferCommission
