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

    @Override
    public CardStatus getStatus(CardDetails details) {
        CardDetailsHandler handler = (CardDetailsHandler) target;
        String cardId = handler.findCardName(details);
        if (cardId == null) {
            return null;
        }
        for (Card2 card : handler.business.getCards(false)) {
            if (card.getCardId().equals(cardId)) {
                ProfileState state = card.state.profileState;
                return state == ProfileState.INITIALIZED ? CardStatus.ACTIVATED
                        : state == ProfileState.SUSPENDED ? CardStatus.SUSPENDED : CardStatus.NOT_ACTIVATED;
            }
        }
        return null;
    }
}
