package uz.gallenex.feature.myhome.common.data.model.request

/**
 * The check request of a home payment (CheckDetails.checkRequest).
 */
class CheckRequest
