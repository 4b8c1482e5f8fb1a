/*
 * For a player with litetrails.trails, lists every TrailType and every ParticleEffect name in
 * lower case. Each name is green (§a) when the player holds litetrails.trail.<name> and red (§c)
 * otherwise. The two comma-separated lists replace {LIST} in the trailsList and effectsList
 * messages, which are sent without the prefix.
 */
package com.obsatro.litetrails.commands;

import com.obsatro.litetrails.TrailType;
import com.obsatro.litetrails.configuration.SettingsManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.inventivetalent.particle.ParticleEffect;

public class CommandTrails implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Sorry, but console is not allowed.");
            // Console is refused before the cast to Player, as in /trail.
            return false;
        }
        Player p = (Player) sender;
        if (p.hasPermission("litetrails.trails")) {
            // The first entry is built outside the loop so that only later entries get the gray
            // "§7, " separator. For example, with permission for teleport alone the text starts
            // "§ateleport§7, §cteleport_smoke".
            String trailList = "§";
            if (p.hasPermission("litetrails.trail." + TrailType.values()[0].toString().toLowerCase())) {
                trailList += "a";
            } else {
                trailList += "c";
            }
            trailList += TrailType.values()[0].toString().toLowerCase();
            for (int i = 1; i < TrailType.values().length; i++) {
                String type = TrailType.values()[i].toString().toLowerCase();
                if (p.hasPermission("litetrails.trail." + type)) {
                    trailList += "§7, §a";
                } else {
                    trailList += "§7, §c";
                }
                trailList += type;
            }
            p.sendMessage(SettingsManager.getInstance().getMessageWithoutPrefix("trailsList").replace("{LIST}", trailList));

            // The same pattern is used for ParticleEffect names from the particle library,
            // checking the same litetrails.trail.<name> permissions that /trail uses for particle
            // trails.
            String effectList = "§";
            if (p.hasPermission("litetrails.trail." + ParticleEffect.values()[0].toString().toLowerCase())) {
                effectList += "a";
            } else {
                effectList += "c";
            }
            effectList += ParticleEffect.values()[0].toString().toLowerCase();
            for (int i = 1; i < ParticleEffect.values().length; i++) {
                String type = ParticleEffect.values()[i].toString().toLowerCase();
                if (p.hasPermission("litetrails.trail." + type)) {
                    effectList += "§7, §a";
                } else {
                    effectList += "§7, §c";
                }
                effectList += type;
            }

            p.sendMessage(SettingsManager.getInstance().getMessageWithoutPrefix("effectsList").replace("{LIST}", effectList));
            return true;
        } else {
            // Without litetrails.trails no list is sent and the command returns false.
            p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
        }
        return false;
    }
}
