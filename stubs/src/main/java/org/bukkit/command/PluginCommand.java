// Stand-in (stubs/) for the server API's plug-in command: one that plugin.yml declares.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private final String usage;
    private final JavaPlugin owner;
    private CommandExecutor executor;

    public PluginCommand(String usage, JavaPlugin owner) {
        this.usage = usage;
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false, the sender gets the usage from plugin.yml. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled()) {
            // Sends a message where Bukkit throws a CommandException, and no command permission is
            // tested before running.
            sender.sendMessage("Cannot execute command '" + label + "': its plug-in is disabled.");
        } else if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
