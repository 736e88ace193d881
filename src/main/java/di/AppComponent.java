package di;

import client.ClientModule;
import common.CommonModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import models.ModelModule;
import modules.CoreModule;
import statement.StatementModule;
import uz.gallenex.retail.AnorMobileAndroidApplication;

/**
 * The application's singleton component, built once by the application's component manager from
 * the modules it is handed.
 */
public final class AppComponent implements ApplicationInjector {
    public final ModelModule modelModule;
    public final ApplicationContextModule contextModule;
    public final CommonModule commonModule;
    public final CoreModule coreModule;
    public final CommonModule secondCommonModule;
    public final ClientModule clientModule;
    public final ModelModule secondModelModule;
    public final CoreModule secondCoreModule;
    public final ModelModule thirdModelModule;
    public final StatementModule statementModule;

    public AppComponent(ModelModule modelModule, ApplicationContextModule contextModule, CommonModule commonModule,
            CoreModule coreModule, CommonModule secondCommonModule, ClientModule clientModule,
            ModelModule secondModelModule, CoreModule secondCoreModule, ModelModule thirdModelModule,
            StatementModule statementModule) {
        this.modelModule = modelModule;
        this.contextModule = contextModule;
        this.commonModule = commonModule;
        this.coreModule = coreModule;
        this.secondCommonModule = secondCommonModule;
        this.clientModule = clientModule;
        this.secondModelModule = secondModelModule;
        this.secondCoreModule = secondCoreModule;
        this.thirdModelModule = thirdModelModule;
        this.statementModule = statementModule;
    }

    /**
     * The application declares no injected members, so there is nothing to set.
     */
    @Override
    public void inject(AnorMobileAndroidApplication application) {
    }
}
