package uz.myid.android.sdk;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Command that can be performed on a view.
 */
public interface ViewCommand {
    /**
     * Interface method for applying commands
     */
    boolean perform(@NonNull View view, Command command);

    /**
     * Base type for the commands passed to ViewCommand.perform; the subclasses carry no data.
     */
    abstract class Command {}

    final class SubCommandB extends Command {}

    final class SubCommandC extends Command {}

    final class SubCommandD extends Command {}

    final class SubCommandE extends Command {}

    final class SubCommandF extends Command {}

    final class SubCommandG extends Command {}

    final class SubCommandH extends Command {}
}
