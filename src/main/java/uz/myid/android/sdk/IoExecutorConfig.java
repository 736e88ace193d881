package uz.myid.android.sdk;

import java.util.concurrent.Executor;

/**
 * Config for the IO executor used by CameraX.
 */
public interface IoExecutorConfig extends ExecutorConfig {

    /**
     * Option key under which an Executor for IO work is stored in a config.
     */
    ConfigOption ioExecutor = ConfigOptions.DEFAULT.create(Executor.class, "camerax.core.io.ioExecutor");
}
