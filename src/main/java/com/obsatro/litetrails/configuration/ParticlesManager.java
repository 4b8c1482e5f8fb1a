/*
 * Keeps one shared list of fixed-position particle effects and mirrors it in effects.yml,
 * replaying the effects on a repeating timer. setup must run first. It stores the plugin, loads
 * the file, rebuilds one ParticleTrail per numbered entry, and starts the timer if the effects
 * section exists. addEffect and removeEffect change the YAML and the list together and save at
 * once. addEffect restarts the timer if it had stopped, and the timer clears isTaskStarted and
 * cancels itself once the list is empty.
 */
package com.obsatro.litetrails.configuration;

import com.obsatro.litetrails.LiteTrails;
import com.obsatro.litetrails.trails.ParticleTrail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.inventivetalent.particle.ParticleEffect;

public class ParticlesManager {

	private ParticlesManager() { }
	
	static ParticlesManager instance = new ParticlesManager();
	
	public static ParticlesManager getInstance() {
		return instance;
	}
	
	private ArrayList<ParticleTrail> effectsList = new ArrayList<>(); 
	
	Plugin plugin;
	FileConfiguration effects;
	File efile;
	
	/**
	 * True while the display timer runs, so addEffect does not schedule a second timer; the timer
	 * resets it when it cancels itself.
	 */
	boolean isTaskStarted = false;
	
	public void setup(Plugin plugin) {
		this.plugin = plugin;
		efile = new File(plugin.getDataFolder(), "effects.yml");
		effects = YamlConfiguration.loadConfiguration(efile);
		if(effects.contains("effects")) {
			ConfigurationSection section = effects.getConfigurationSection("effects");
			for(int i = 0; i < section.getValues(false).keySet().size(); i++) {
				// Each key under effects is the trail's id and must parse as an int; a non-numeric
				// key or an unknown type name throws from parseInt or valueOf and ends the load
				// there.
				String id = section.getValues(false).keySet().toArray()[i].toString();
				ParticleEffect effect = ParticleEffect.valueOf(effects.getString("effects." + id + ".type"));
				// Bukkit.getWorld gives null for a world that isn't loaded, so the Location is
				// then built with no world.
				World world = Bukkit.getWorld(effects.getString("effects." + id + ".world"));
				double x = effects.getDouble("effects." + id + ".x");
				double y = effects.getDouble("effects." + id + ".y");
				double z = effects.getDouble("effects." + id + ".z");
				Location loc = new Location(world, x, y, z);
				ParticleTrail trail = new ParticleTrail(Integer.parseInt(id), loc, effect);
				effectsList.add(trail);
			}
			runTask();
		}
	}
	
	public int addEffect(Location loc, ParticleEffect effect) {
		int id = 1;
		// The new id is one past the last key in section order, e.g. keys 1, 2, 5 give 6; with no
		// section or no keys it stays 1.
		if(effects.contains("effects")) {
			ConfigurationSection section = effects.getConfigurationSection("effects");
			if((section.getValues(false).keySet().size()) >= 1)
				id = Integer.parseInt(section.getValues(false).keySet().toArray()[section.getValues(false).keySet().size() - 1].toString()) + 1;
		}
		effects.set("effects." + id + ".type", effect.name());
		effects.set("effects." + id + ".world", loc.getWorld().getName());
		effects.set("effects." + id + ".x", loc.getX());
		effects.set("effects." + id + ".y", loc.getY());
		effects.set("effects." + id + ".z", loc.getZ());
		ParticleTrail trail = new ParticleTrail(id, loc, effect);
		effectsList.add(trail);
		saveEffects();
		if(!isTaskStarted) runTask();
		return id;
	}
	
	public void removeEffect(int id) {
		// Setting the path to null deletes the whole entry; for an unknown id getEffectById
		// returns null, which ArrayList.remove finds nothing to remove for.
		effects.set("effects." + id, null);
		effectsList.remove(getEffectById(id));
		saveEffects();
	}
	
	public ParticleTrail getEffectById(int id) {
		for(ParticleTrail trail : effectsList) {
			if(trail.getID() == id)
				return trail;
		}
		return null;
	}
	
	public void runTask() {
		isTaskStarted = true;
		new BukkitRunnable() {
			
			public void run() {
				// Runs every 2 ticks; an empty list cancels the timer, and the loop below then has
				// nothing to show.
				if(effectsList.size() == 0) {
					isTaskStarted = false;
					cancel();
				}
				for(ParticleTrail trail : effectsList) {
					trail.display();
				}
			}
		}.runTaskTimer(LiteTrails.getPlugin(), 0, 2);
	}
	
	public void saveEffects() {
	    try {
	    	effects.save(efile);
	    } catch (IOException e) {
	    	Bukkit.getServer().getLogger().severe(ChatColor.RED 
	          + "Could not save effects.yml!");
	    }
	  }
	
}
