// Stand-in (stubs/) for the server API's command executor.
package org.bukkit.command;

public interface CommandExecutor {

    /** False makes the server send the command's usage. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
