// Stand-in (stubs/) for the particle library, the renderer: each receiver is sent one line naming
// the particle, where it is and, for a coloured one, its colour.
package org.inventivetalent.particle;

import java.util.Collection;
import java.util.Locale;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public enum ParticleEffect {
    FLAME,
    HEART,
    SMOKE_NORMAL,
    FIREWORKS_SPARK,
    SPELL_WITCH,
    REDSTONE;

    public void send(Collection<? extends Player> receivers, Location location, double offsetX, double offsetY, double offsetZ, double speed, int count) {
        // Offsets, speed and count are ignored here, unlike the library, which uses them to spread
        // and number the particles.
        deliver(receivers, location, "");
    }

    public void sendColor(Collection<? extends Player> receivers, Location location, Color color) {
        deliver(receivers, location, " " + color);
    }

    private void deliver(Collection<? extends Player> receivers, Location location, String extra) {
        String line = String.format(Locale.ROOT, "%s %.2f %.2f %.2f", name(), location.getX(), location.getY(), location.getZ()) + extra;
        for (Player player : receivers) {
            player.receive(line);
        }
    }
}
