package com.obsatro.litetrails.trails;

import com.obsatro.litetrails.LiteTrails;
import com.obsatro.litetrails.TrailsManager;
import com.obsatro.litetrails.configuration.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Shows the block under a player as random-coloured stained glass to every online player through
 * client-side block changes only.
 */
public class DiscoTrail {

	private Player player;
	private HashMap<Location, Material> blocks = new HashMap<>();
	
	private boolean isEnabled = false;
	
	public DiscoTrail(Player player) {
		this.player = player;
	}
	
	@SuppressWarnings("deprecation")
	public void display() {
		isEnabled = true;
		// Checks every 5 ticks; after stop() the current run still changes a block before
		// cancelling.
		new BukkitRunnable() {

			public void run() {
				Location loc = player.getLocation();
				// One block below the feet is the block the player stands on; the shared list holds
				// its block location, the one onBreak looks up.
				loc.setY(loc.getY() - 1);
				if(isBlockAllowed(loc.getBlock().getType())) changeBlock(loc.getBlock().getLocation());
				if(!isEnabled) cancel();
			}
		}.runTaskTimer(LiteTrails.getPlugin(), 0L, 5L);
	}
	
	@SuppressWarnings("deprecation")
	private void changeBlock(final Location loc) {
		boolean timer = true;
		// A block already listed, or real stained glass, gets a new colour but no restore timer,
		// so each block has at most one timer.
		if(!TrailsManager.getInstance().getBlocksList().contains(loc) && loc.getBlock().getType() != Material.STAINED_GLASS) {
			blocks.put(loc, loc.getBlock().getType());
			TrailsManager.getInstance().getBlocksList().add(loc);
		} else {
			timer = false;
		}
		// Read from the real world block, which sendBlockChange leaves untouched, so these hold
		// the original look.
		final Material type = loc.getBlock().getType();
		final byte data = loc.getBlock().getData();
		for(Player pl : Bukkit.getOnlinePlayers())
			pl.sendBlockChange(loc, Material.STAINED_GLASS, (byte)new Random().nextInt(12));
		if(!timer) return;
		// Every 80 ticks (4 seconds), restores the original look once the player stands on a
		// different block, and takes the block off the shared list so a later visit lists it again.
		new BukkitRunnable() {
			
			public void run() {
				Location playerLoc = player.getLocation();
				playerLoc.setY(playerLoc.getY() - 1);
				if(loc.getBlockX() != playerLoc.getBlockX() || loc.getBlockY() != playerLoc.getBlockY() || loc.getBlockZ() != playerLoc.getBlockZ()) {
					for(Player pl : Bukkit.getOnlinePlayers()) 
						pl.sendBlockChange(loc, type, data);
					blocks.remove(loc);
					TrailsManager.getInstance().getBlocksList().remove(loc);
					cancel();
				}
			}
		}.runTaskTimer(LiteTrails.getPlugin(), 0L, 80L);
	}
	
	private boolean isBlockAllowed(Material type) {
		// Read on every call, so entries must match Material names exactly, e.g. "STONE".
		ArrayList<String> allowedBlocks = (ArrayList<String>) SettingsManager.getInstance().getConfig().getList("settings.discoTrail.allowedBlocks");
		if(allowedBlocks.contains(type.toString())) {
			return true;
		}
		return false;
	}
	
	public void stop() {
		isEnabled = false;
	}
	
}
