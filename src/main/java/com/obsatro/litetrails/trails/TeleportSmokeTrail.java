/*
 * Plays a smoke ring that climbs around a given location for one second and sends it to every
 * online player. Each display call schedules its own per-tick task on the plugin, and every run
 * shifts the shared Location in place and restores it.
 */
package com.obsatro.litetrails.trails;

import com.obsatro.litetrails.LiteTrails;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.inventivetalent.particle.ParticleEffect;

public class TeleportSmokeTrail {

	private Player player;
	private Location loc;
	
	public TeleportSmokeTrail(Player player, Location loc) {
		this.player = player;
		this.loc = loc;
	}
	
	public void display() {
		new BukkitRunnable() {
			// A ring of smoke of radius 1 rises 0.1 blocks per tick; it stops after 20 ticks at 2
			// blocks up.
			int ticks = 0;
			
			public void run() {
				ticks++;
				// The first ring is already 0.1 blocks up, never at the height of loc itself.
				double y = 0.1*ticks;
				// Steps of pi/8 give 16 points per ring, at angles 0 through 15pi/8.
				for (double theta = 0; theta < 2*Math.PI; theta = theta + Math.PI/8) {
				    double x = Math.cos(theta);
				    double z = Math.sin(theta);
				    // loc is shifted and shifted back in place, as in TeleportTrail.
				    loc.add(x,y,z);
				    ParticleEffect.SMOKE_NORMAL.send(Bukkit.getOnlinePlayers(), loc, 0, 0, 0, 0, 1);
				    loc.subtract(x,y,z);
				}
				if(ticks >= 20) cancel();
			}
		}.runTaskTimer(LiteTrails.getPlugin(), 0L, 1L);
	}
	
}
