// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

// Runs repeating tasks as the server ticks, 20 ticks a second.
public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    private record Task(int id, Plugin plugin, Runnable runnable, long first, long period) {
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(++lastId, plugin, task, currentTick + Math.max(delay, 1), Math.max(period, 1)));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id() == taskId);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin() == plugin);
    }

    /**
     * Tasks run only when tick() is called; nothing ticks on its own.
     */
    public void tick() {
        currentTick++;
        for(Task task : new ArrayList<>(tasks)) {
            if(tasks.contains(task) && currentTick >= task.first() && (currentTick - task.first()) % task.period() == 0) {
                task.runnable().run();
            }
        }
    }
}
