/*
 * Draws a pair of coloured particle wings behind a player, redrawn every tick until stop cancels
 * the task; display stores that task, so stop works only after display. Both wings are built the
 * same way from a shared anchor. Five points lie along a direction turned 110 degrees from the
 * player's facing, and each is then dropped in 0.2 steps to form a column. c1 colours the upper
 * points of both wings and the right wing's outermost column, c3 the rest of the right wing, and
 * c2 the rest of the left.
 */
package com.obsatro.litetrails.trails;

import com.obsatro.litetrails.LiteTrails;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.inventivetalent.particle.ParticleEffect;

public class WingsTrail {

	private Player player;
	private Color c1;
	private Color c2;
	private Color c3;
	private BukkitTask task;
	
	public WingsTrail(Player player, Color c1, Color c2, Color c3) {
		this.player = player;
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
	}
	
	public void display() {
		task = new BukkitRunnable() {
			public void run() {
				Location loc = player.getLocation().clone();
				// Zero pitch keeps getDirection horizontal, so the wings don't tilt when the
				// player looks up or down; the anchor is 1.8 above the feet and 0.2 behind them.
				loc.setPitch(0F);
				loc.add(0, 1.8, 0);
				loc.add(loc.getDirection().multiply(-0.2));
				
				//1.RIGHTWING
				Location loc1R = loc.clone();
				// Adding 110 degrees of yaw points to the player's right and slightly back; the
				// left wing subtracts the same angle.
				loc1R.setYaw(loc1R.getYaw() + 110F);
				
				Location loc2R = loc1R.clone().add(loc1R.getDirection().multiply(1));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc2R.add(0, 0.8, 0), c1);
				
				Location loc3R = loc1R.clone().add(loc1R.getDirection().multiply(0.8));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc3R.add(0, 0.6, 0), c1);
				
				Location loc4R = loc1R.clone().add(loc1R.getDirection().multiply(0.6));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc4R.add(0, 0.4, 0), c1);
				
				Location loc5R = loc1R.clone().add(loc1R.getDirection().multiply(0.4));
				// Only this point is sent from a clone, so loc5R keeps its base height and the
				// loop's first step sends -0.2 again before going lower.
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc5R.clone().add(0, -0.2, 0), c1);
				
				Location loc6R = loc1R.clone().add(loc1R.getDirection().multiply(0.2));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc6R.add(0, -0.2, 0), c1);
				
				// Four passes lower each point by 0.2, e.g. loc2R goes 0.8, 0.6, 0.4, 0.2, 0.0 and
				// loc6R from -0.2 down to -1.0.
				for(int i = 0; i <= 3; i++) {
					
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc2R.add(0, -0.2, 0), c1);
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc3R.add(0, -0.2, 0), c3);
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc4R.add(0, -0.2, 0), c3);
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc5R.add(0, -0.2, 0), c3);
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc6R.add(0, -0.2, 0), c3);
				}
				
				//2.LEFTWING
				Location loc1L = loc.clone();
				loc1L.setYaw(loc1L.getYaw() - 110F);
				
				Location loc2L = loc1L.clone().add(loc1L.getDirection().multiply(1));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc2L.add(0, 0.8, 0), c1);
				
				Location loc3L = loc1L.clone().add(loc1L.getDirection().multiply(0.8));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc3L.add(0, 0.6, 0), c1);
				
				Location loc4L = loc1L.clone().add(loc1L.getDirection().multiply(0.6));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc4L.add(0, 0.4, 0), c1);
				
				Location loc5L = loc1L.clone().add(loc1L.getDirection().multiply(0.4));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc5L.clone().add(0, -0.2, 0), c1);
				
				Location loc6L = loc1L.clone().add(loc1L.getDirection().multiply(0.2));
				ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc6L.add(0, -0.2, 0), c1);
				
				for(int i = 0; i <= 3; i++) {
					
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc2L.add(0, -0.2, 0), c2);
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc3L.add(0, -0.2, 0), c2);
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc4L.add(0, -0.2, 0), c2);
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc5L.add(0, -0.2, 0), c2);
					ParticleEffect.REDSTONE.sendColor(Bukkit.getOnlinePlayers(), loc6L.add(0, -0.2, 0), c2);
				}
			}
		}.runTaskTimer(LiteTrails.getPlugin(), 0L, 1L);
	}
	
	public void stop() {
		task.cancel();
	}
	
}
