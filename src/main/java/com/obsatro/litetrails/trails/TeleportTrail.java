/*
 * Plays a short animation around a location. Each tick it draws a ring of firework and witch
 * particles whose radius grows while its height rises and falls, until the radius passes 20.
 */
package com.obsatro.litetrails.trails;

import com.obsatro.litetrails.LiteTrails;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.inventivetalent.particle.ParticleEffect;

public class TeleportTrail {

	private Player player;
	private Location loc;
	
	public TeleportTrail(Player player, Location loc) {
		this.player = player;
		this.loc = loc;
	}
	
	public void display() {
		new BukkitRunnable() {
			double t = Math.PI/4;
			
			public void run() {
				// t starts at π/4 and grows 0.1π per run, so it first exceeds 20 on the 62nd run.
				t = t + 0.1*Math.PI;
				for (double theta = 0; theta <= 2*Math.PI; theta = theta + Math.PI/32) {
				    double x = t*Math.cos(theta);
				    double y = 2*Math.exp(-0.1*t) * Math.sin(t) +1.5;
				    double z = t*Math.sin(theta);
				    // add changes loc itself, so each subtract restores it before the next point.
				    loc.add(x,y,z);
				    ParticleEffect.FIREWORKS_SPARK.send(Bukkit.getOnlinePlayers(), loc, 0, 0, 0, 0, 1);
				    loc.subtract(x,y,z);

				    // Together with the header's π/32 each pass advances 3π/64, and the witch
				    // particle sits half a step past the firework one.
				    theta = theta + Math.PI/64;

				    x = t*Math.cos(theta);
				    y = 2*Math.exp(-0.1*t) * Math.sin(t) + 1.5;
				    z = t*Math.sin(theta);
				    loc.add(x,y,z);
				    ParticleEffect.SPELL_WITCH.send(Bukkit.getOnlinePlayers(), loc, 0, 0, 0, 0, 1);
				    loc.subtract(x,y,z);
				}
				if(t > 20) cancel();
			}
		}.runTaskTimer(LiteTrails.getPlugin(), 0L, 1L);
	}
	
}
