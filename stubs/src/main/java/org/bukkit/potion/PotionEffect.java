// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;

    /**
     * Duration and amplifier are dropped here; Bukkit's PotionEffect keeps both.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
    }

    public PotionEffectType getType() {
        return type;
    }
}
