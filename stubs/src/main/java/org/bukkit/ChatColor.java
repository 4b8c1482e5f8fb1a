// Stand-in (stubs/) for the server API's chat colours: the game's '§' codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** Turns altColorChar followed by a colour or format code into '§' and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps the code letter's case, unlike Bukkit, which lowercases it.
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "§");
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
