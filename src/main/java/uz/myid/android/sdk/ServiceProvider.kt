/*
 * A factory function; each call builds a new InstallmentService from the parent repository's
 * installmentApi and the stored config.
 */
package uz.myid.android.sdk

class ServiceProvider : Function0<InstallmentService> {

    private val config: InstallmentServiceConfig
    private val parent: InstallmentRepositoryImpl

    constructor(parent: InstallmentRepositoryImpl, config: InstallmentServiceConfig) : super() {
        this.config = config
        this.parent = parent
    }

    override fun invoke(): InstallmentService {
        return InstallmentService(parent.installmentApi, config)
    }
}
