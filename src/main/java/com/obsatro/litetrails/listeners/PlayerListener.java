/*
 * Reacts to joins, teleports, moves and block breaks by looking up the player's trails in the
 * shared TrailsManager. Joins and teleports play a one-off animation, and TELEPORT is chosen over
 * TELEPORT_SMOKE when a player has both. Each move event redraws the player's particle trail. A
 * break on a location in the manager's block list is handled here instead of by the server.
 */
package com.obsatro.litetrails.listeners;

import com.obsatro.litetrails.TrailType;
import com.obsatro.litetrails.TrailsManager;
import com.obsatro.litetrails.trails.ParticleTrail;
import com.obsatro.litetrails.trails.TeleportSmokeTrail;
import com.obsatro.litetrails.trails.TeleportTrail;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if(TrailsManager.getInstance().hasTrails(player)) {
			if(TrailsManager.getInstance().getTrails(e.getPlayer()).contains(TrailType.TELEPORT)) {
				// On join the animation is centred on where the player appears.
				TeleportTrail trail = new TeleportTrail(player, player.getLocation());
				trail.display();
			} else if(TrailsManager.getInstance().getTrails(player).contains(TrailType.TELEPORT_SMOKE)) {
				TeleportSmokeTrail trail = new TeleportSmokeTrail(player, player.getLocation());
				trail.display();
			}
		}
	}
	
	@EventHandler
	public void onTeleport(PlayerTeleportEvent e) {
		Player player = e.getPlayer();
		if(TrailsManager.getInstance().hasTrails(player)) {
			// Squared distance 2 means teleports within about 1.41 blocks in the same world play no
			// animation; a teleport to another world always plays one.
			if(e.getFrom().getWorld() == e.getTo().getWorld() && e.getFrom().distanceSquared(e.getTo()) <= 2)
				return;
			if(TrailsManager.getInstance().getTrails(e.getPlayer()).contains(TrailType.TELEPORT)) {
				TeleportTrail trail = new TeleportTrail(player, e.getTo());
				trail.display();
			} else if(TrailsManager.getInstance().getTrails(player).contains(TrailType.TELEPORT_SMOKE)) {
				TeleportSmokeTrail trail = new TeleportSmokeTrail(player, e.getTo());
				trail.display();
			}
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		// Runs on every move event, so this trail is drawn as often as the player moves, not on a
		// timer.
		if(TrailsManager.getInstance().hasParticleTrail(player)) {
			ParticleTrail trail = TrailsManager.getInstance().getParticleTrail(player);
			trail.display();
		}
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// The server's break is cancelled and the block is broken with breakNaturally instead; its
		// location then leaves the shared list, so it is no longer tracked as a changed block.
		if(TrailsManager.getInstance().getBlocksList().contains(e.getBlock().getLocation())) {
			e.setCancelled(true);
			e.getBlock().breakNaturally();
			TrailsManager.getInstance().getBlocksList().remove(e.getBlock().getLocation());
		}
	}
	
}
