/*
 * Loads and checks config.yml, loads effects.yml for a single shared instance, and turns
 * configured message keys into colour-coded chat text. setup must run before the getters. It
 * writes the bundled default config when none exists, loads both files, and runs checkConfig. On
 * the first missing required key, checkConfig swaps in a fresh default, marks the instance as
 * disabling and disables the plugin. The prefix is read only when setup did not start disabling,
 * and getMessage puts it in front of each message.
 */
package com.obsatro.litetrails.configuration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager {

	private SettingsManager() { }
	
	static SettingsManager instance = new SettingsManager();
	
	Plugin plugin;
	FileConfiguration config;
	FileConfiguration effects;
	File cfile;
	File efile;
	
	String prefix;
	
	public static SettingsManager getInstance() {
		return instance;
	}
	
	boolean isDisabling = false;
	
	public void setup(Plugin plugin) {
		this.plugin = plugin;
		cfile = new File(plugin.getDataFolder(), "config.yml");
		if(!cfile.exists()) {
			plugin.saveResource("config.yml", false);
		}
		config = YamlConfiguration.loadConfiguration(cfile);
		efile = new File(plugin.getDataFolder(), "effects.yml");
		effects = YamlConfiguration.loadConfiguration(efile);
		checkConfig();
		if(!isDisabling()) {
			prefix = ChatColor.translateAlternateColorCodes('&', config.getString("messages.prefix"));
		}
	}
	
	public void createConfig() {
		cfile = new File(plugin.getDataFolder(), "config.yml");
		if(cfile.exists()) {
			// The old file is first moved to <millis>.config, because saveResource with replace
			// false does not overwrite an existing file.
			cfile.renameTo(new File(plugin.getDataFolder(), System.currentTimeMillis() + ".config"));
		}
		plugin.saveResource("config.yml", false);
	}
	
	public void checkConfig() {
		// Thirteen paths that must all exist; the loop stops at the first one missing, so the
		// reset and disable happen once.
		ArrayList<String> list = new ArrayList<>();
		list.add("settings.discoTrail.allowedBlocks");
		list.add("messages.prefix");
		list.add("messages.noPermission");
		list.add("messages.notFound");
		list.add("messages.colorNotFound");
		list.add("messages.illegalNumber");
		list.add("messages.effectsDisabled");
		list.add("messages.effectDisabled");
		list.add("messages.effectRemoved");
		list.add("messages.effectActivated");
		list.add("messages.stayEffectActivated");
		list.add("messages.trailsList");
		list.add("messages.effectsList");
		for(String s : list) {
			if(!config.contains(s)) {
				createConfig();
				plugin.getLogger().severe("Illegal config. Please fill config and restart the server.");
				isDisabling = true;
				Bukkit.getPluginManager().disablePlugin(plugin);
				break;
			}
		}
	}
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public FileConfiguration getEffects() {
		return effects;
	}
	
	public void saveConfig() {
	    try {
	    	config.save(cfile);
	    	// If saving config.yml throws, effects.yml is not saved either, and the log names only
	    	// config.yml.
	    	effects.save(efile);
	    } catch (IOException e) {
	    	Bukkit.getServer().getLogger().severe(ChatColor.RED 
	          + "Could not save config.yml!");
	    }
	  }
	  
	  public void reloadConfig() {
		  // Only config.yml is reloaded; the prefix read in setup keeps its old value.
		  config = YamlConfiguration.loadConfiguration(cfile);
	  }
	  
	  public boolean isDisabling() {
		  return isDisabling;
	  }
	  
	  public String getMessageWithoutPrefix(String s) {
		  String message = config.getString("messages." + s);
		  return ChatColor.translateAlternateColorCodes('&', message);
	  }
	  
	  public String getMessage(String s) {
		  return prefix + getMessageWithoutPrefix(s);
	  }
	
}
