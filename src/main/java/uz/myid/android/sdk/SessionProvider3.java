/*
 * Implements SessionComponent2 on top of an AppComponent2, forwarding most getters and building a
 * ScreenGraph on request. The graph gets one ScreenNode, given the session data and a Provider
 * created from the nested AstraSendRepositoryProvider; a new NodeFactory and the app's router
 * complete it. Repository reads go through NullChecks.checkNotNull both in the direct getter and
 * in the provider.
 */
package uz.myid.android.sdk;

import java.util.Collections;

import uz.gallenex.core.network.model.session.LegacySessionData;

public final class SessionProvider3 implements SessionComponent2 {

    public final AppComponent2 source;

    public final AstraSendRepositoryProvider repositoryProvider;

    public SessionProvider3(AppComponent2 appComponent2) {
        this.source = appComponent2;
        // The provider holds the same AppComponent2 and asks it for the repository on every get
        // call rather than capturing one instance here.
        repositoryProvider = new AstraSendRepositoryProvider(appComponent2);
    }

    @Override
    public AstraSendRepository getAstraSendRepository() {
        AstraSendRepository repository = source.getAstraSendRepository();
        NullChecks.checkNotNull(repository);
        return repository;
    }

    @Override
    public ConfirmationNavigator getConfirmationNavigator() {
        return source.getConfirmationNavigator();
    }

    @Override
    public ContentSlot getRouter() {
        return source.getRouter();
    }

    @Override
    public ScreenGraph buildGraph() {
        return new ScreenGraph(
                Collections.singleton(
                        new ScreenNode(
                                ProviderFactory.create(repositoryProvider),
                                source.getSessionData()
                        )
                ),
                new NodeFactory(),
                source.getRouter()
        );
    }

    @Override
    public LegacySessionData getSessionData() {
        return source.getSessionData();
    }

    /**
     * Supplies the repository from the app component, checking it is not null.
     */
    public static final class AstraSendRepositoryProvider implements Provider {
        public final AppComponent2 source;

        public AstraSendRepositoryProvider(AppComponent2 appComponent2) {
            this.source = appComponent2;
        }

        @Override
        public Object get() {
            AstraSendRepository repository = source.getAstraSendRepository();
            NullChecks.checkNotNull(repository);
            return repository;
        }
    }
}
