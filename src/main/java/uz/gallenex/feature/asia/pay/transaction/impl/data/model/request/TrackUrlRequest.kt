package uz.gallenex.feature.asia.pay.transaction.impl.data.model.request

/**
 * The body of an AsiaPay track-url call (PaymentApi4.trackUrl).
 */
class TrackUrlRequest
