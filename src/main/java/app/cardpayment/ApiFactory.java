/*
 * Keeps at most one card network API per network in an EnumMap that register fills, and answers
 * the observer queries from that map: lookup, bulk initialization, pending setup and push routing.
 * Only the wallet check reads the config instead. Register APIs before any other call, because the
 * other map-based calls see only what has been registered.
 */
package app.cardpayment;

import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;
import com.valbelix.hce.sec.interfaces.CardsNetworkObserverIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.card.BaseCardNetworkApi;

import java.util.EnumMap;
import java.util.Map;

/**
 * Registry of the card networks; each network's API registers itself when it is created.
 */
public class ApiFactory implements CardsNetworkObserverIF {
    public final HceConfig settings;
    public final Map<CardNetwork, CardsNetworkAPIIF> apis = new EnumMap<>(CardNetwork.class);

    public ApiFactory(HceConfig settings) {
        this.settings = settings;
    }

    public void register(CardsNetworkAPIIF api) {
        // The key is the network the API reports about itself, so a second API for the same
        // network replaces the first.
        apis.put(api.network(), api);
    }

    @Override
    public CardsNetworkAPIIF api(CardNetwork network) {
        // Returns null for a network that has never registered.
        return apis.get(network);
    }

    /** Initializes every registered network. */
    public void initialize() {
        for (CardsNetworkAPIIF api : apis.values()) {
            // Only BaseCardNetworkApi instances are initialized; other registered APIs are passed
            // over.
            if (api instanceof BaseCardNetworkApi) {
                ((BaseCardNetworkApi) api).initialize();
            }
        }
    }

    @Override
    public boolean isNotInitialized() {
        for (CardsNetworkAPIIF api : apis.values()) {
            if (api.isNotInitialized()) {
                return true;
            }
        }
        // This line is reached only when every registered API says it is initialized. An empty map
        // still returns true, so with nothing registered the registry counts as not initialized.
        return apis.isEmpty();
    }

    @Override
    public void processPush(String cookie, CardNetwork network) {
        // If the network has no registered API, api returns null and this line throws a
        // NullPointerException.
        api(network).processPushNotification(cookie);
    }

    @Override
    public boolean isWalletCreated() {
        // The check reads the config, not the map, so a network counts even if its API never
        // registered.
        for (CardNetwork network : CardNetwork.values()) {
            if (settings.getWalletCreated(network)) {
                return true;
            }
        }
        return false;
    }
}
