// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.boss;

public enum BarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}
