/*
 * Turns cheque and history events into analytics events and passes them to the analytics manager.
 * Each method casts its argument to one event family, picks at most one event, and tracks it once
 * at the end. Message direction decides between send and get events: DEFAULT is always reported
 * the same as SEND. Inputs that match no case are dropped without tracking.
 */
package uz.myid.android.sdk

class ChequeAnalyticsTracker(val analyticsManager: AnalyticsManager) : AnalyticsHandler {

    /**
     * The cast throws ClassCastException for anything that isn't a HistoryEvent. Only ChequeOpened
     * with a non-null cheque and type yields an event; every other history event tracks nothing.
     */
    override fun trackMessage(entity: Any) {
        val entity = entity as HistoryEvent
        var eventEntity: AllServicesScreenEvent? = null

        if (entity is HistoryEvent.ChequeOpened) {
            val parameter = entity.cheque

            parameter?.type?.let { type ->
                when (type) {
                    // DEFAULT and SEND both become the send-cheque view; only RECEIVE maps to the
                    // get-cheque view.
                    MessageDirection.DEFAULT -> {
                        eventEntity = AllServicesScreenEvent(
                            AnalyticsEvent5.SEND_CHECK_INFO_VIEW,
                            "All_services",
                            ""
                        )
                    }
                    MessageDirection.SEND -> {
                        eventEntity = AllServicesScreenEvent(
                            AnalyticsEvent5.SEND_CHECK_INFO_VIEW,
                            "All_services",
                            ""
                        )
                    }
                    MessageDirection.RECEIVE -> {
                        eventEntity = AllServicesScreenEvent(
                            AnalyticsEvent5.GET_CHECK_INFO_VIEW,
                            "All_services",
                            ""
                        )
                    }
                }
            }
        }

        eventEntity?.let { analyticsManager.track(it) }
    }

    /**
     * Events are tracked as soon as they are built, so there is nothing to flush.
     */
    override fun flush() {}

    /**
     * The cast throws for anything that isn't a ChequeEvent. Only HistoryShown passes the
     * "All_services" screen name and an empty third argument; the other cases use the one-argument
     * constructor.
     */
    override fun trackHistoryIntent(entity: Any) {
        val entity = entity as ChequeEvent
        var eventEntity: AllServicesScreenEvent? = null

        when (entity) {
            is ChequeEvent.HistoryShown -> {
                eventEntity =
                    AllServicesScreenEvent(AnalyticsEvent5.HISTORY_VIEW, "All_services", "")
            }
            is ChequeEvent.TabSwitched -> {
                // Index 0 is the send tab; any other index, such as 1, counts as the get tab.
                eventEntity = if (entity.index == 0) {
                    AllServicesScreenEvent(AnalyticsEvent5.HISTORY_SWITCH_SEND)
                } else {
                    AllServicesScreenEvent(AnalyticsEvent5.HISTORY_SWITCH_GET)
                }
            }
            is ChequeEvent.Back -> {
                eventEntity = AllServicesScreenEvent(AnalyticsEvent5.BACK_TO_TRANSFER)
            }
            is ChequeEvent.ItemClicked -> {
                // As in the cheque view, DEFAULT and SEND share the send event and RECEIVE gets
                // its own. The accordion and share cases below follow the same split.
                when (entity.item.type) {
                    MessageDirection.DEFAULT -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.HISTORY_NEXT_SEND_CHECK_INFO)
                    }
                    MessageDirection.SEND -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.HISTORY_NEXT_SEND_CHECK_INFO)
                    }
                    MessageDirection.RECEIVE -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.HISTORY_NEXT_SEND_GET_INFO)
                    }
                }
            }
            is ChequeEvent.AccordionClicked -> {
                when (entity.type) {
                    MessageDirection.DEFAULT -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.SEND_CHECK_INFO_ACCORDION_INFO)
                    }
                    MessageDirection.SEND -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.SEND_CHECK_INFO_ACCORDION_INFO)
                    }
                    MessageDirection.RECEIVE -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.GET_CHECK_INFO_ACCORDION_INFO)
                    }
                }
            }
            is ChequeEvent.ShareClicked -> {
                when (entity.type) {
                    MessageDirection.DEFAULT -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.SEND_CHECK_INFO_NEXT_SHARE)
                    }
                    MessageDirection.SEND -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.SEND_CHECK_INFO_NEXT_SHARE)
                    }
                    MessageDirection.RECEIVE -> {
                        eventEntity = AllServicesScreenEvent(AnalyticsEvent5.GET_CHECK_INFO_NEXT_SHARE)
                    }
                }
            }
        }

        eventEntity?.let { analyticsManager.track(it) }
    }
}
