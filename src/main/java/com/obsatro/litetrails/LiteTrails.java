/*
 * Plugin entry point that stores itself in a static field and sets up the color helper,
 * stay-particle manager and settings, in that order. If settings report disabling, it stops there.
 * Otherwise it registers the /trail and /trails executors and the player listener.
 */
package com.obsatro.litetrails;

import com.obsatro.litetrails.commands.CommandTrail;
import com.obsatro.litetrails.commands.CommandTrails;
import com.obsatro.litetrails.configuration.ParticlesManager;
import com.obsatro.litetrails.configuration.SettingsManager;
import com.obsatro.litetrails.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class LiteTrails extends JavaPlugin {

    private static Plugin plugin;

    @Override
    public void onEnable() {
        plugin = this;
        // Setup Color Helper
        ColorHelper.getInstance().setup();
        // Setup Stay Particles
        ParticlesManager.getInstance().setup(this);
        // Setup Settings
        SettingsManager.getInstance().setup(this);

        // Returning here skips all command and listener registration, so /trail and /trails get no
        // executor while the plugin stays enabled.
        if (SettingsManager.getInstance().isDisabling()) {
            return;
        }

        // Register Commands
        getCommand("trail").setExecutor(new CommandTrail());
        getCommand("trails").setExecutor(new CommandTrails());

        // Register Events
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
    }

    /**
     * This is null until onEnable has run, since the field is assigned only there.
     */
    public static Plugin getPlugin() {
        return plugin;
    }

}
