package di;

import client.ClientModule;
import common.CommonModule;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.Set;
import models.ModelModule;
import modules.CoreModule;
import statement.StatementModule;
import uz.gallenex.retail.AnorMobileAndroidApplication;

/**
 * The application's singleton component, built once by the application's component manager from
 * the modules it is handed.
 */
public final class AppComponent implements ApplicationInjector, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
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

    /** No module binds the flag that turns off Hilt's fragment context fix (Hilt fragments ask for it on attach). */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
