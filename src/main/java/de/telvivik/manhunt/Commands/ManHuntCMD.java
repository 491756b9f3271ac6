/*
 * Handles the player-only manhunt command. With no arguments it opens the shared ManHunt
 * inventory, but only for the current game manager. With the single argument "cancel" it ends any
 * edit session tracked in the plugin's editPlayer list and reopens that inventory.
 */
package de.telvivik.manhunt.Commands;

import de.telvivik.manhunt.ManHunt;
import de.telvivik.manhunt.Utils.Inventories.ManHuntInventory;
import de.telvivik.manhunt.Utils.Messages.Message;
import de.telvivik.manhunt.Utils.Messages.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ManHuntCMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command blocks are turned away here, so the cast below cannot fail.
        if(!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        if(args.length == 0) {
            if(ManHunt.getInstance().getGameManager().equals(player)) {
                player.openInventory(ManHuntInventory.getInventory());
                ManHuntInventory.update(player);
            } else {
                player.sendMessage(Messages.getMessage(Message.ALLPLAYERS_NOGAMEMANAGER));
            }
        } else if(args.length == 1) {
            if(args[0].equalsIgnoreCase("cancel")) {
                // Nothing is sent when the player was not editing, so a stray "cancel" is silently
                // ignored.
                if(ManHunt.getInstance().editPlayer.contains(player)) {
                    // The whole list is cleared, not just this player's entry, so every pending
                    // edit ends at once.
                    ManHunt.getInstance().editPlayer.clear();
                    player.openInventory(ManHuntInventory.getInventory());
                    ManHuntInventory.update(player);
                    player.sendMessage(Messages.getMessage(Message.GAMEMANAGER_CANCEL));
                }
            }
        }
        return false;
    }
}
