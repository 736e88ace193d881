package uz.gallenex.feature.asia.pay.transaction.impl.data.model.response

/**
 * An AsiaPay payment order (PaymentApi4.getPaymentOrder).
 */
class OrderResponse
