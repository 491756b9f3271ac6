/*
 * Builds and drives four 27-slot chest menus: main, wait time, difficulty and delete. They are
 * told apart only by comparing the open view's title with message strings loaded once. A menu is
 * created with red panes in the top and bottom rows, opened, and then update fills the middle row
 * based on which title is open, using game state and speedrunner from the ManHunt singleton. The
 * click handler cancels clicks in these menus and maps raw slots to actions such as switching
 * menus, changing wait time or difficulty, starting the round, or kicking everyone and restarting.
 * Choosing a speedrunner takes two steps: a main-menu click adds the player to editPlayer, and
 * onchat then reads that player's next chat line as a player name.
 */
package de.telvivik.manhunt.Utils.Inventories;

import de.telvivik.manhunt.ManHunt;
import de.telvivik.manhunt.Utils.GameStates;
import de.telvivik.manhunt.Utils.ItemBuilder;
import de.telvivik.manhunt.Utils.Messages.ItemsEnum;
import de.telvivik.manhunt.Utils.Messages.Message;
import de.telvivik.manhunt.Utils.Messages.Messages;
import de.telvivik.manhunt.Utils.Methods;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ManHuntInventory implements Listener {

    /**
     * The titles are read once, when the class loads, and every menu check compares against them
     * by string equality; if two messages give the same text, the earliest matching branch in
     * update and the click handler wins.
     */
    private static String mainmenu = Messages.getMessage(Message.INVENTORY_MAIN);
    private static String timemenu = Messages.getMessage(Message.INVENTORY_WAITTIME);
    private static String diffmenu = Messages.getMessage(Message.INVENTORY_DIFFICULTY);
    private static String deletemenu = Messages.getMessage(Message.INVENTORY_DELETE);

    /**
     * A single ItemStack instance is placed in every border slot of every menu built here.
     */
    private static ItemStack red = new ItemStack(Material.RED_STAINED_GLASS_PANE);

    /**
     * Used for the submenus: slots 0-8 and 18-26 get red panes, and the middle row 9-17 stays
     * empty until update fills it.
     */
    public Inventory getInventory(String Inventoryname){
        Inventory inventory = Bukkit.createInventory(null, 27, Inventoryname);
        for (int i = 0; i < 9; i++) {
            inventory.setItem(i, red);
        }
        for (int i = 18; i < 27; i++) {
            inventory.setItem(i, red);
        }
        return inventory;
    }

    /**
     * Same layout as the titled overload but always uses the main-menu title; the submenus use it
     * to return to the main menu.
     */
    public static Inventory getInventory(){
        Inventory inventory = Bukkit.createInventory(null, 27, mainmenu);
        for (int i = 0; i < 9; i++) {
            inventory.setItem(i, red);
        }
        for (int i = 18; i < 27; i++) {
            inventory.setItem(i, red);
        }
        return inventory;
    }

    /**
     * Reads the title of the player's current open view, so openInventory must come first; if the
     * title matches none of the four menus, nothing is changed.
     */
    public static void update(Player player){
        if (player.getOpenInventory().getTitle().equals(mainmenu)){
            Inventory inventory = player.getOpenInventory().getTopInventory();
            inventory.setItem(9, Messages.getItem(ItemsEnum.WAITTIME_ITEM));
            inventory.setItem(11, Messages.getItem(ItemsEnum.DIFFICULTY_ITEM));
            // With no speedrunner set, slot 13 shows a head with a fixed texture; otherwise it
            // shows the speedrunner's own head and name.
            if (ManHunt.getInstance().getSpeedRunner() == null) {
                inventory.setItem(13, new ItemBuilder(Material.PLAYER_HEAD).setName("§cAktueller SpeedRunner §8(§c§l????§8)").setHeadTexture("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYmFkYzA0OGE3Y2U3OGY3ZGFkNzJhMDdkYTI3ZDg1YzA5MTY4ODFlNTUyMmVlZWQxZTNkYWYyMTdhMzhjMWEifX19").build());
            } else {
                inventory.setItem(13, new ItemBuilder(Material.PLAYER_HEAD).setHead(ManHunt.getInstance().getSpeedRunner().getName()).setName("§cAktueller SpeedRunner §8(§c§l" + ManHunt.getInstance().getSpeedRunner().getName() + "§8)").build());
            }
            // In any other state slot 15 gets no item from this method.
            if (ManHunt.getInstance().getGameState().equals(GameStates.PAUSE) || ManHunt.getInstance().getGameState().equals(GameStates.END)) {
                inventory.setItem(15, Messages.getItem(ItemsEnum.DELETE_ITEM));
            }

            if (ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                // A round can start only from PAUSE, with a speedrunner set and at least two
                // players online; for example, with one player online, slot 17 shows the
                // not-startable item even if a speedrunner is chosen.
                if (ManHunt.getInstance().getSpeedRunner() == null || Bukkit.getOnlinePlayers().size()<2) {
                    inventory.setItem(17, Messages.getItem(ItemsEnum.ROUND_NOT_STARTABLE));
                } else {
                    inventory.setItem(17, Messages.getItem(ItemsEnum.ROUND_STARTABLE));
                }
            } else {
                inventory.setItem(17, Messages.getItem(ItemsEnum.ROUND_RUNNING));
            }
        } else if (player.getOpenInventory().getTitle().equals(diffmenu)){
            Inventory inventory = player.getOpenInventory().getTopInventory();
            inventory.setItem(9, Messages.getItem(ItemsEnum.DIFFICULTY_PEACEFUL));
            inventory.setItem(11, Messages.getItem(ItemsEnum.DIFFICULTY_EASY));
            inventory.setItem(13, Messages.getItem(ItemsEnum.DIFFICULTY_NORMAL));
            inventory.setItem(15, Messages.getItem(ItemsEnum.DIFFICULTY_HARD));
            inventory.setItem(17, Messages.getItem(ItemsEnum.BACK_TO_MENU));
        } else if (player.getOpenInventory().getTitle().equals(timemenu)){
            Inventory inventory = player.getOpenInventory().getTopInventory();
            inventory.setItem(10, Messages.getItem(ItemsEnum.WAITTIME_MINUTES));
            inventory.setItem(12, Messages.getItem(ItemsEnum.WAITTIME_INFO));
            inventory.setItem(14, Messages.getItem(ItemsEnum.WAITTIME_SECONDS));

            inventory.setItem(17, Messages.getItem(ItemsEnum.BACK_TO_MENU));
        } else if (player.getOpenInventory().getTitle().equals(deletemenu)){
            Inventory inventory = player.getOpenInventory().getTopInventory();
            inventory.setItem(11, Messages.getItem(ItemsEnum.DELETE_REAL));
            inventory.setItem(13, Messages.getItem(ItemsEnum.DELETE_INFO));
            inventory.setItem(15, Messages.getItem(ItemsEnum.DELETE_CANCEL));
        }
    }

    @EventHandler
    public void onInventoryclick(InventoryClickEvent event) {
        // Clicks with no item, outside any inventory, or by a non-player are ignored.
        if (event.getCurrentItem() == null) return;
        if (event.getClickedInventory() == null) return;
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        // Cancelling keeps the menu items from being taken. Raw slots 0-26 are the menu itself, so
        // clicks in the player's own inventory use higher raw slots and match no case.
        if (player.getOpenInventory().getTitle().equals(mainmenu)){
            event.setCancelled(true);
            switch (event.getRawSlot()){
                case 9:
                    // Wait time, difficulty and speedrunner can only be changed while the game is
                    // in PAUSE; in any other state the player only gets a message.
                    if (ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                        player.openInventory(getInventory(timemenu));
                        update(player);
                    } else {
                        player.sendMessage(Messages.getMessage(Message.GAMEMANAGER_EDIT_INGAME));
                    }
                    break;
                case 11:
                    if (ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                        player.openInventory(getInventory(diffmenu));
                        update(player);
                    } else {
                        player.sendMessage(Messages.getMessage(Message.GAMEMANAGER_EDIT_INGAME));
                    }
                    break;
                case 13:
                    if (ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                        // Adding the player to editPlayer makes onchat treat their next chat line
                        // as the speedrunner's name; the menu is closed so they can type.
                        ManHunt.getInstance().editPlayer.add(player);
                        player.closeInventory();
                        player.sendMessage(" ");
                        player.sendMessage(" ");
                        player.sendMessage(Messages.getMessage(Message.GAMEMANAGER_EDIT_SPEEDRUNNER_MESSAGE));
                        player.sendMessage(Messages.getMessage(Message.GAMEMANAGER_EDIT_SPEEDRUNNER_INFO));
                    } else {
                        player.sendMessage(Messages.getMessage(Message.GAMEMANAGER_EDIT_INGAME));
                    }
                    break;
                case 15:
                    // Unlike the other main-menu slots, this path has no game-state check.
                    player.openInventory(getInventory(deletemenu));
                    update(player);
                    break;
                case 17:
                    // The round starts only if the clicked item equals a freshly built startable
                    // item, so the check made in update decides whether a click here starts the
                    // game.
                    if (event.getCurrentItem().equals(Messages.getItem(ItemsEnum.ROUND_STARTABLE))){
                        Methods.startGame(player);
                    }
                    break;
            }
        } else if (player.getOpenInventory().getTitle().equals(diffmenu)){
            event.setCancelled(true);
            switch (event.getRawSlot()){
                case 9:
                    // The difficulty is set only for the clicking player's current world, and the
                    // player is then sent back to the main menu.
                    player.getWorld().setDifficulty(Difficulty.PEACEFUL);
                    player.openInventory(getInventory());
                    update(player);
                    break;
                case 11:
                    player.getWorld().setDifficulty(Difficulty.EASY);
                    player.openInventory(getInventory());
                    update(player);
                    break;
                case 13:
                    player.getWorld().setDifficulty(Difficulty.NORMAL);
                    player.openInventory(getInventory());
                    update(player);
                    break;
                case 15:
                    player.getWorld().setDifficulty(Difficulty.HARD);
                    player.openInventory(getInventory());
                    update(player);
                    break;
                case 17:
                    player.openInventory(getInventory());
                    update(player);
                    break;
            }
        } else if (player.getOpenInventory().getTitle().equals(timemenu)){
            event.setCancelled(true);
            switch (event.getRawSlot()) {
                case 10:
                    // Shift-left must be tested first, because a shift-left click also counts as a
                    // left click. Shift-left sets minutes to 1, left adds 1, and right removes 1
                    // only while the value is above 0.
                    if (event.getClick().isLeftClick() && event.getClick().isShiftClick()) {
                        ManHunt.getInstance().setWaitMinutes(1);
                    } else if (event.getClick().isLeftClick()) {
                        ManHunt.getInstance().addWaitMinutes(1);
                    } else if (event.getClick().isRightClick() && ManHunt.getInstance().getWaitMinutes() > 0) {
                        ManHunt.getInstance().removeWaitMinutes(1);
                    }
                    // Redraws the time menu in place, without reopening it, so the player stays on
                    // the same view.
                    update(player);
                    break;
                case 14:
                    // Shift-left sets seconds to 30. Left adds 1 only below 59 (58 becomes 59, 59
                    // stays 59), and right removes 1 only above 0.
                    if (event.getClick().isLeftClick() && event.getClick().isShiftClick()) {
                        ManHunt.getInstance().setWaitSeconds(30);
                    } else if (event.getClick().isLeftClick() && ManHunt.getInstance().getWaitSeconds() < 59) {
                        ManHunt.getInstance().addWaitSeconds(1);
                    } else if (event.getClick().isRightClick() && ManHunt.getInstance().getWaitSeconds() > 0) {
                        ManHunt.getInstance().removeWaitSeconds(1);
                    }
                    update(player);
                    break;
                case 17:
                    player.openInventory(getInventory());
                    update(player);
                    break;
            }
            } else if (player.getOpenInventory().getTitle().equals(deletemenu)){
            event.setCancelled(true);
            switch (event.getRawSlot()){
                case 11:
                    // Everyone online, including the clicking player, is kicked before the state
                    // changes.
                    for (Player all :  Bukkit.getOnlinePlayers()){
                        all.kickPlayer(Messages.getMessage(Message.ALLPLAYERS_KICK));
                    }
                    ManHunt.getInstance().setGameState(GameStates.RESET);
                    // The isReset flag is written to the config file before the restart, so it is
                    // already on disk when the server stops; a failed save is only printed.
                    ManHunt.getInstance().cfg.set("isReset", true);
                    try {
                        ManHunt.getInstance().cfg.save(ManHunt.getInstance().file);
                    } catch (IOException e){
                        e.printStackTrace();
                    }

                    // Asks the server to restart through the Spigot API.
                    Bukkit.spigot().restart();

                        break;
                case 15:
                    break;
                // A click on any other slot returns here, so the delete menu stays open; only
                // cancel falls through to reopen the main menu.
                default:
                    return;
            }
            player.openInventory(getInventory());
            update(player);
        }
    }

    @EventHandler
    public void onchat (AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // Only players armed from slot 13 of the main menu are handled here, and their message is
        // cancelled so the typed name is not broadcast.
        if (ManHunt.getInstance().editPlayer.contains(player)) {
            event.setCancelled(true);
            // The whole chat line is used as the name to look up; if no online player matches, the
            // player gets the offline message and stays in editPlayer, so their next line is tried
            // again.
            if (Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(event.getMessage()))) {
                Player target = Bukkit.getPlayer(event.getMessage());
                ManHunt.getInstance().setSpeedRunner(target);
                // Both the Player object and its UUID are stored on the singleton.
                ManHunt.getInstance().setSpeedRunnerUUID(target.getUniqueId());
                target.sendMessage(Messages.getMessage(Message.SPEEDRUNNER_SET));
                for (Player all : Bukkit.getOnlinePlayers()){
                    if (all.getName() != target.getName()){
                        all.sendMessage(Messages.getMessage(Message.SPEEDRUNNER_SET_FORALL));
                    }
                }
                // The whole set is cleared, so any other players who were waiting to pick a
                // speedrunner are disarmed too.
                ManHunt.getInstance().editPlayer.clear();
            } else {
                player.sendMessage(Messages.getMessage(Message.GAMEMANAGER_PLAYEROFFLINE));
            }
        }
    }
}
