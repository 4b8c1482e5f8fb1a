/*
 * Handles /trail for players only, dispatching on the first argument. "stay" and "remove" place
 * and delete fixed-location effects through ParticlesManager by ID. "wings" with three colors
 * replaces the player's wings, and "wings" alone turns them off. A single other word is either
 * "none", which clears the particle trail, or a name tried first as a TrailType to toggle and then
 * as a ParticleEffect to follow the player. Each action checks a litetrails permission and replies
 * with a configured message, and the method returns true only when an action was applied.
 */
package com.obsatro.litetrails.commands;

import com.obsatro.litetrails.ColorHelper;
import com.obsatro.litetrails.TrailType;
import com.obsatro.litetrails.TrailsManager;
import com.obsatro.litetrails.configuration.ParticlesManager;
import com.obsatro.litetrails.configuration.SettingsManager;
import com.obsatro.litetrails.trails.ParticleTrail;

import org.bukkit.Color;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.inventivetalent.particle.ParticleEffect;

public class CommandTrail implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Sorry, but console is not allowed.");
            // Console senders are refused before the cast to Player below.
            return false;
        }
        Player p = (Player) sender;
        if (args.length >= 1) {

            if (args[0].equalsIgnoreCase("stay")) {
                // Stay needs exactly two arguments. The name is upper-cased for
                // ParticleEffect.valueOf, so "Flame" is looked up as FLAME.
                if (args.length == 2) {
                    if (p.hasPermission("litetrails.stay")) {
                        try {
                            ParticleEffect pet = ParticleEffect.valueOf(args[1].toUpperCase());
                            // Besides litetrails.stay, the effect's own litetrails.trail.<name>
                            // permission is needed. The ID returned by addEffect replaces {ID} in
                            // the reply so the player can later pass it to remove.
                            if (p.hasPermission("litetrails.trail." + pet.toString().toLowerCase())) {
                                int id = ParticlesManager.getInstance().addEffect(p.getLocation(), pet);
                                p.sendMessage(SettingsManager.getInstance().getMessage("stayEffectActivated").replace("{ID}", String.valueOf(id)));
                                return true;
                            } else {
                                p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
                            }
                        } catch (Exception ex) {
                            // An unknown name makes valueOf throw IllegalArgumentException, which
                            // lands here. The broad catch also reports any exception from
                            // addEffect as notFound.
                            p.sendMessage(SettingsManager.getInstance().getMessage("notFound"));
                        }
                    } else {
                        p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
                    }
                } else {
                    p.sendMessage("§cUsage: /trail stay <Trail>");
                }
                return false;
            }

            if (args[0].equalsIgnoreCase("remove")) {
                if (args.length == 2) {
                    if (p.hasPermission("litetrails.stay")) {
                        try {
                            // parseInt throws NumberFormatException for an ID such as "abc",
                            // reported as illegalNumber. The same catch also covers exceptions
                            // thrown by removeEffect.
                            ParticlesManager.getInstance().removeEffect(Integer.parseInt(args[1]));
                            p.sendMessage(SettingsManager.getInstance().getMessage("effectRemoved"));
                            return true;
                        } catch (Exception e) {
                            p.sendMessage(SettingsManager.getInstance().getMessage("illegalNumber"));
                        }
                    } else {
                        p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
                    }
                } else {
                    p.sendMessage("§cUsage: /trail remove <ID>");
                }
                return false;
            }

            // Exactly four arguments is the only form that sets wing colors; other counts reach
            // the else branch, which can only turn wings off.
            if (args.length == 4) {
                if (args[0].equalsIgnoreCase("wings")) {
                    if (p.hasPermission("litetrails.trail.wings")) {

                        // parseColor returns null for an unrecognised color, which the check below
                        // treats as failure.
                        Color c1 = ColorHelper.getInstance().parseColor(args[1]);
                        Color c2 = ColorHelper.getInstance().parseColor(args[2]);
                        Color c3 = ColorHelper.getInstance().parseColor(args[3]);

                        // Colors are checked before the removal below, so an invalid color leaves
                        // the player's previous wings on.
                        if (c1 == null || c2 == null || c3 == null) {
                            p.sendMessage(SettingsManager.getInstance().getMessage("colorNotFound"));
                            return false;
                        }

                        // An existing WingsTrail must be stopped and removed first. Otherwise
                        // addWings would find WINGS already listed and toggle it out while still
                        // starting a new display.
                        if (TrailsManager.getInstance().hasWings(p)) {
                            TrailsManager.getInstance().removeWings(p);
                        }

                        TrailsManager.getInstance().addWings(p, c1, c2, c3);
                        return true;

                    } else {
                        p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
                        return false;
                    }
                }
            } else {
                // Here the argument count is not four. If wings are on, "/trail wings" turns them
                // off; otherwise the color usage is shown. A first word other than wings falls
                // through to the single-word handling.
                if (args[0].equalsIgnoreCase("wings")) {
                    if (p.hasPermission("litetrails.trail.wings")) {

                        if (TrailsManager.getInstance().hasWings(p)) {
                            TrailsManager.getInstance().removeWings(p);
                            return true;
                        }
                        p.sendMessage("§cUsage: /trail wings <Color1> <Color2> <Color3>");
                        return false;

                    } else {
                        p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
                        return false;
                    }
                }
            }
        }

        // Single-word forms are tried in order: none, then a TrailType name, then a ParticleEffect
        // name. A name present in both enums therefore resolves to the TrailType.
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("none")) {
                if (p.hasPermission("litetrails.trails")) {
                    // Despite the message, removeTrail(Player) clears only the ParticleEffect
                    // trail; active TrailType trails stay on.
                    TrailsManager.getInstance().removeTrail(p);
                    p.sendMessage(SettingsManager.getInstance().getMessage("effectsDisabled"));
                    return true;
                } else {
                    p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
                }
                return false;
            }
            try {
                TrailType tt = TrailType.valueOf(args[0].toUpperCase());
                if (p.hasPermission("litetrails.trail." + tt.toString().toLowerCase())) {
                    // Toggle rule: the type is added when the player has no list or the type is
                    // absent, and removed otherwise. For example, "/trail teleport" twice turns
                    // TELEPORT on, then off.
                    if (!TrailsManager.getInstance().hasTrails(p) || !TrailsManager.getInstance().getTrails(p).contains(tt)) {
                        TrailsManager.getInstance().addTrail(p, tt);
                        p.sendMessage(SettingsManager.getInstance().getMessage("effectActivated"));
                        return true;
                    } else {
                        TrailsManager.getInstance().removeTrail(p, tt);
                        p.sendMessage(SettingsManager.getInstance().getMessage("effectDisabled"));
                        return true;
                    }
                } else {
                    p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
                }
                return false;
            } catch (Exception ex) {
                // Reached mainly when valueOf finds no TrailType, though any exception thrown in
                // the try body above also ends here.
                try {
                    ParticleEffect pet = ParticleEffect.valueOf(args[0].toUpperCase());
                    if (p.hasPermission("litetrails.trail." + pet.toString().toLowerCase())) {
                        // A new ParticleTrail replaces any earlier one, since addTrail puts it
                        // into a map keyed by player.
                        ParticleTrail pt = new ParticleTrail(p, pet);
                        TrailsManager.getInstance().addTrail(p, pt);
                        p.sendMessage(SettingsManager.getInstance().getMessage("effectActivated"));
                        return true;
                    } else {
                        p.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
                    }
                } catch (Exception ex2) {
                    p.sendMessage(SettingsManager.getInstance().getMessage("notFound"));
                }
                return false;
            }
        }
        // Any other argument shape gets the generic usage line, including no arguments or a
        // four-word command that is not wings.
        p.sendMessage("§cUsage: /trail <Trail>");
        return false;
    }

}
