package uz.gallenex.retail.ui.main.fragments.moneysend.otp

/** The money transfer's OTP dialog, as its close button names it. */
typealias OtpDialog = MoneySendVerificationFragment
