/*
 * Holds all per-player trail state in one shared singleton: moving particle trails, running disco
 * and wings trail objects, and a list of active TrailType values per player. addTrail(Player,
 * TrailType) and addWings toggle a type in that list, and the remove methods take it out. Disco
 * and wings objects are started with display() when added and stopped with stop() when removed.
 * All maps are keyed by the Player object, so entries stay until a remove method drops them.
 */
package com.obsatro.litetrails;

import com.obsatro.litetrails.trails.DiscoTrail;
import com.obsatro.litetrails.trails.ParticleTrail;
import com.obsatro.litetrails.trails.WingsTrail;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TrailsManager {

    private TrailsManager() {

    }

    static TrailsManager instance = new TrailsManager();

    public static TrailsManager getInstance() {
        return instance;
    }

    private HashMap<Player, ParticleTrail> particlesList = new HashMap<>();
    private HashMap<Player, DiscoTrail> discoTrailList = new HashMap<>();
    private HashMap<Player, WingsTrail> wingsTrailList = new HashMap<>();

    /**
     * Active TrailType values per player. After its last type is removed a player keeps an empty
     * list, so hasTrails can be true while the list is empty; only removeAllTrails drops the
     * entry.
     */
    private HashMap<Player, ArrayList<TrailType>> list = new HashMap<>();

    /**
     * getBlocksList returns this same list object, so every caller reads and changes one shared
     * list.
     */
    private ArrayList<Location> discoBlocks = new ArrayList<>();

    // Add Trail
    public void addTrail(Player p, ParticleTrail pt) {
        particlesList.put(p, pt);
    }

    /**
     * A DISCO_BLOCKS request starts a new DiscoTrail before the list is touched. The type is then
     * toggled: added if absent, removed if already listed. For example, two calls with TELEPORT
     * leave the player's list empty.
     */
    public void addTrail(Player p, TrailType type) {
        if (type == TrailType.DISCO_BLOCKS) {
            DiscoTrail dt = new DiscoTrail(p);
            dt.display();
            discoTrailList.put(p, dt);
        }

        ArrayList<TrailType> trailsList;

        if (list.containsKey(p)) {
            trailsList = list.get(p);
            if (!trailsList.contains(type)) {
                trailsList.add(type);
            } else {
                trailsList.remove(type);
            }
        } else {
            trailsList = new ArrayList<>();
            trailsList.add(type);
        }
        list.put(p, trailsList);
    }

    /**
     * Starts and stores a WingsTrail with the three colors, then toggles WINGS like addTrail.
     * CommandTrail calls removeWings first, so WINGS is absent and gets added.
     */
    public void addWings(Player p, Color c1, Color c2, Color c3) {
        WingsTrail wt = new WingsTrail(p, c1, c2, c3);
        wt.display();
        wingsTrailList.put(p, wt);

        ArrayList<TrailType> trailsList;

        if (list.containsKey(p)) {
            trailsList = list.get(p);
            if (!trailsList.contains(TrailType.WINGS)) {
                trailsList.add(TrailType.WINGS);
            } else {
                trailsList.remove(TrailType.WINGS);
            }
        } else {
            trailsList = new ArrayList<>();
            trailsList.add(TrailType.WINGS);
        }
        list.put(p, trailsList);
    }

    // Remove Trail
    public void removeWings(Player p) {
        // Stops the running wings display before dropping it, then removes WINGS from the type
        // list. A player with neither entry is left unchanged.
        if (wingsTrailList.containsKey(p)) {
            WingsTrail wt = wingsTrailList.get(p);
            wt.stop();

            wingsTrailList.remove(p);
        }
        if (list.containsKey(p)) {
            list.get(p).remove(TrailType.WINGS);
        }
    }
    /**
     * Clears only the ParticleEffect trail; TrailType entries and running disco or wings displays
     * are untouched.
     */
    public void removeTrail(Player p) {
        particlesList.remove(p);
    }
    public void removeTrail(Player p, TrailType type) {
        // Only DISCO_BLOCKS has a running object to stop here; other types are just taken out of
        // the list.
        if (type == TrailType.DISCO_BLOCKS) {
            if (discoTrailList.containsKey(p)) {
                DiscoTrail dt = discoTrailList.get(p);
                dt.stop();

                discoTrailList.remove(p);
            }
        }

        if (list.containsKey(p)) {
            ArrayList<TrailType> trailsList = list.get(p);

            if (trailsList.contains(type)) {
                trailsList.remove(type);
            }

            list.put(p, trailsList);
        }
    }

    /**
     * Clears the particle trail and the whole type list entry, so hasTrails becomes false
     * afterwards.
     */
    public void removeAllTrails(Player p) {
        particlesList.remove(p);
        list.remove(p);
    }

    public ParticleTrail getParticleTrail(Player p) {
        return particlesList.get(p);
    }

    /**
     * Returns the live list, or null when the player has no entry; CommandTrail checks hasTrails
     * before calling it.
     */
    public ArrayList<TrailType> getTrails(Player p) {
        return list.get(p);
    }

    public boolean hasParticleTrail(Player p) {
        return particlesList.containsKey(p);
    }

    public boolean hasTrails(Player p) {
        return list.containsKey(p);
    }

    public boolean hasWings(Player p) {
        return wingsTrailList.containsKey(p);
    }

    public ArrayList<Location> getBlocksList() {
        return discoBlocks;
    }
}
