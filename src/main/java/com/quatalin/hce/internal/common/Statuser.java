/*
 * CardDetails.getStatus asks this for a status; null triggers its fallback.
 */
package com.quatalin.hce.internal.common;

import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.internal.card.CardDetails;

public interface Statuser {

    CardStatus getStatus(CardDetails c);
}
