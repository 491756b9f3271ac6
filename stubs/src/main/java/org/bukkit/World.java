// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class World {

    private final String name;
    private final WorldBorder worldBorder = new WorldBorder();
    private final Map<GameRule<?>, Object> gameRules = new HashMap<>();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long time = 6000;

    public World(String name) {
        this.name = name;
        new File(name).mkdirs();
        gameRules.put(GameRule.DO_DAYLIGHT_CYCLE, true);
    }

    public String getName() {
        return name;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @SuppressWarnings("unchecked")
    public <T> T getGameRuleValue(GameRule<T> rule) {
        return (T) gameRules.get(rule);
    }

    public <T> boolean setGameRule(GameRule<T> rule, T newValue) {
        gameRules.put(rule, newValue);
        return true;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * This stub always returns 0, 64, 0; Spigot returns the world's stored spawn point.
     */
    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }
}
