// Stand-in (stubs/) for the server API's command: the plug-in only receives it.
package org.bukkit.command;

public class Command {
}
