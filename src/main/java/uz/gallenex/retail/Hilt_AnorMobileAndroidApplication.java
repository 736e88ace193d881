/*
 * Hilt base Application that builds the AppComponent and injects the concrete application before
 * the rest of startup runs. The component manager calls the supplier to create the component the
 * first time generatedComponent is asked for. onCreate then uses that component to inject
 * AnorMobileAndroidApplication before calling up to AnorApplication.
 */
package uz.gallenex.retail;

import models.ModelModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import hiltsupport.ComponentHolder;

import di.AppComponent;
import di.ApplicationInjector;

import client.ClientModule;

import statement.StatementModule;

import common.CommonModule;

import modules.CoreModule;

public abstract class Hilt_AnorMobileAndroidApplication extends AnorApplication implements ComponentHolder {
    /**
     * Module instances are passed to the AppComponent constructor by position, including the
     * repeated ModelModule, CommonModule and CoreModule types, so their order must match that
     * constructor.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final AppComponent get() {
            ApplicationContextModule contextModule = new ApplicationContextModule(Hilt_AnorMobileAndroidApplication.this);
            ModelModule modelModule = new ModelModule();
            CommonModule commonModule = new CommonModule();
            CoreModule coreModule = new CoreModule();
            CommonModule secondCommonModule = new CommonModule(null);
            ClientModule clientModule = new ClientModule();
            ModelModule secondModelModule = new ModelModule();
            CoreModule secondCoreModule = new CoreModule();
            ModelModule thirdModelModule = new ModelModule();
            StatementModule statementModule = new StatementModule();

            return new AppComponent(modelModule, contextModule, commonModule, coreModule, secondCommonModule, clientModule, secondModelModule, secondCoreModule, thirdModelModule, statementModule);
        }

    });

    public boolean injected = false;

    @Override
    public void onCreate() {
        // Inject the application only once.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) generatedComponent()).inject((AnorMobileAndroidApplication) this);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
}
