package uz.myid.android.sdk;

import kotlinx.coroutines.flow.Flow;
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest;

/**
 * The credit add-card screen's view model as AddCreditCardFragment reads it (state and events) and CreditViewModel
 * serves it. The first commit's AddCardFeature.kt is another version's interface of another shape (submitPan, addCard).
 */
public interface CreditAddCardFeature {
    Flow<CheckState> getState();

    Flow<RegistrationMarker> getEvents();

    void checkCardOwner(String cardPan);

    void loadCheckCard(AddCardRequest request, String flow, String screenFrom);
}
