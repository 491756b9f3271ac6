// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's, this event cannot be cancelled.
 */
public class FoodLevelChangeEvent extends EntityEvent {

    public FoodLevelChangeEvent(Entity entity) {
        super(entity);
    }
}
