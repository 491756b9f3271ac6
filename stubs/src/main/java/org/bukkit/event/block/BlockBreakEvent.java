// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Unlike Bukkit's, this event cannot be cancelled.
 */
public class BlockBreakEvent extends PlayerEvent {

    public BlockBreakEvent(Player player) {
        super(player);
    }
}
