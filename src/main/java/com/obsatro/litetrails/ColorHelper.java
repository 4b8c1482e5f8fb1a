/*
 * Turns colour names into the server's colour values through one table held by a single shared
 * instance. The table starts empty, so setup must run before parseColor; until then every name
 * gives null.
 */
package com.obsatro.litetrails;

import java.util.HashMap;

import org.bukkit.Color;

/**
 * Singleton mapping the lowercase names of the server's named colours to those colours.
 */
public class ColorHelper {

    private ColorHelper() {

    }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    static ColorHelper instance = new ColorHelper();

    public static ColorHelper getInstance() {
        return instance;
    }

    private HashMap<String, Color> colors = new HashMap<>();

    /**
     * Keys are lowercase to match the lowercasing in parseColor. A second call puts the same
     * seventeen pairs again and changes nothing.
     */
    public void setup() {
        colors.put("white", Color.WHITE);
        colors.put("silver", Color.SILVER);
        colors.put("gray", Color.GRAY);
        colors.put("black", Color.BLACK);
        colors.put("red", Color.RED);
        colors.put("maroon", Color.MAROON);
        colors.put("yellow", Color.YELLOW);
        colors.put("olive", Color.OLIVE);
        colors.put("lime", Color.LIME);
        colors.put("green", Color.GREEN);
        colors.put("aqua", Color.AQUA);
        colors.put("teal", Color.TEAL);
        colors.put("blue", Color.BLUE);
        colors.put("navy", Color.NAVY);
        colors.put("fuchsia", Color.FUCHSIA);
        colors.put("purple", Color.PURPLE);
        colors.put("orange", Color.ORANGE);
    }

    /**
     * The name is matched in any case; null when no colour has it.
     */
    public Color parseColor(String name) {
        // A null name throws NullPointerException from toLowerCase rather than giving null.
        return colors.get(name.toLowerCase());
    }
}
