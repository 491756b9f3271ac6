// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit;

public class WorldBorder {

    private double size = 59999968;

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void reset() {
        size = 59999968;
    }
}
