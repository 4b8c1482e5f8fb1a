/*
 * One particle effect shown to all online players, either following a player or fixed at a stored
 * location with a numeric id. The constructor used decides which, and display checks player for
 * null to pick the mode.
 */
package com.obsatro.litetrails.trails;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.inventivetalent.particle.ParticleEffect;

public class ParticleTrail {

	private Player player;
	private Location location;
	private ParticleEffect effect;
	private int id;
	
	public ParticleTrail(Player player, ParticleEffect effect) {
		this.player = player;
		this.effect = effect;
	}
	
	public ParticleTrail(int id, Location location, ParticleEffect effect) {
		this.id = id;
		this.location = location;
		this.effect = effect;
	}
	
	@SuppressWarnings("deprecation")
	public void display() {
		if(player != null) {
			// Around a player the vertical offset is 2.0 instead of 0.5, spreading the 10
			// particles taller than at a fixed spot.
			effect.send(Bukkit.getOnlinePlayers() ,player.getLocation(), 0.5, 2.0, 0.5, 0.0, 10);
		} else {
			effect.send(Bukkit.getOnlinePlayers() ,location, 0.5, 0.5, 0.5, 0.0, 10);
		}
	}
	
	public int getID() {
		return id;
	}
	
	@Deprecated
	public Location getLocation() {
		if(player != null) {
			return player.getLocation();
		}
		return location;
	}
}
