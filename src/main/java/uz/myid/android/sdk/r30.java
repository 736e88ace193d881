package uz.myid.android.sdk;

import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.dao.card.ProfileState;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.common.Statuser;

import app.cardpayment.CardDetailsHandler;

/**
 * The status of a DCBP card (kind 11, for CardDetailsHandler): the state of the stored card behind
 * it, or null while the card store has no such card.
 */
public final class r30 implements Statuser {
    public final Object target;
    public final int kind;

    public r30(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Reads the cards as last read, so that a status asked right after a change (a single-use key
     * added) still tells how the card stood when the change began.
     */
    @Override
    public CardStatus getStatus(CardDetails details) {
        CardDetailsHandler handler = (CardDetailsHandler) target;
        for (Card2 card : handler.business.getCards(false)) {
            if (card.getPan() != null && card.getPan().contains(details.getExternalId())) {
                ProfileState state = card.state.profileState;
                return state == ProfileState.INITIALIZED ? CardStatus.ACTIVATED
                        : state == ProfileState.SUSPENDED ? CardStatus.SUSPENDED : CardStatus.NOT_ACTIVATED;
            }
        }
        return null;
    }
}
