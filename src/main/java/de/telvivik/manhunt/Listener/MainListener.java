/*
 * Enforces the game rules for each state held by the plugin singleton. In PAUSE it blocks
 * building, damage, hunger and item pickup. In START only the speedrunner may do those things, and
 * INGAME lets everything through. Join and quit handlers keep the game manager and speedrunner
 * references current, and a rejoining speedrunner is recognised by UUID so the round can resume.
 * Chat is rerouted outside PAUSE, and entity deaths end the game: the dragon's death calls
 * endGame(true) and the speedrunner's death calls endGame(false).
 */
package de.telvivik.manhunt.Listener;

import de.telvivik.manhunt.ManHunt;
import de.telvivik.manhunt.Utils.GameStates;
import de.telvivik.manhunt.Utils.Messages.Message;
import de.telvivik.manhunt.Utils.Messages.Messages;
import de.telvivik.manhunt.Utils.Methods;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.potion.PotionEffectType;

public class MainListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        // The configured join text carries a %player% placeholder that is filled with the joining
        // player's name.
        event.setJoinMessage(Messages.getMessage(Message.JOIN_MESSAGE).replace("%player%", player.getName()));
        // A manager is chosen only when none is set, so a join never replaces an existing game
        // manager.
        if(ManHunt.getInstance().getGameManager() == null) Methods.chooseGameManager();

        if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
            Methods.startAnimation(player);
        } else if(ManHunt.getInstance().getGameState().equals(GameStates.START) || ManHunt.getInstance().getGameState().equals(GameStates.INGAME)) {
            // The stored UUID, not the old Player object, identifies a returning speedrunner;
            // setSpeedRunner below swaps in the new Player reference.
            if(ManHunt.getInstance().getSpeedRunnerUUID().equals(player.getUniqueId())) {
                Methods.startIngameTimer();
                ManHunt.getInstance().setSpeedRunner(player);
                Bukkit.broadcastMessage(ManHunt.getInstance().getPrefix() + "§a§lDer SpeedRunner ist wieder anwesend! §aDer Timer läuft wieder.");
                Methods.setTab();
            } else {
                // Every other player who joins a running round is added to the boss bar and
                // treated as a hunter.
                ManHunt.getInstance().bossBar.addPlayer(player);
                player.sendMessage(ManHunt.getInstance().getPrefix() + "§eDu bist in eine laufende Runde gejoint! Du bist Hunter! Töte §l" + ManHunt.getInstance().getSpeedRunner().getName() + "§e!");
            }
        }
    }

    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        // In PAUSE normal chat runs untouched; in any other state the default message is cancelled
        // and delivered by hand below.
        if(!ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
            event.setCancelled(true);
            final Player sender = event.getPlayer();
            // A leading "@a" or "@all" broadcasts to everyone, and the regex strips it: "@all hi"
            // becomes " hi", and "@abc" becomes "bc".
            if(event.getMessage().startsWith("@a") || event.getMessage().startsWith("@all")) {
                for(Player all : Bukkit.getOnlinePlayers()) {
                    all.sendMessage("§8[§7@all§8] §7" + sender.getPlayerListName() + "§8: §f" + event.getMessage().replaceFirst("^@a(ll)?", ""));
                }
            } else if(ManHunt.getInstance().getSpeedRunner().equals(sender)) {
                sender.sendMessage(sender.getPlayerListName() + "§8: §f" + event.getMessage());
            } else {
                // Hunter chat is hidden from the speedrunner
                Player speedrunner = ManHunt.getInstance().getSpeedRunner();
                for(Player all : Bukkit.getOnlinePlayers()) {
                    // The sender is never the speedrunner in this branch, so the sender also sees
                    // their own message.
                    if(!speedrunner.equals(all)) {
                        all.sendMessage(sender.getPlayerListName() + "§8: §f" + event.getMessage());
                    }
                }
            }
        }

    }

    @EventHandler
    public void onWorldLoad(WorldLoadEvent event) {
        // Whichever world loaded, the first world is the one changed: a 10-block border, time 0
        // and a frozen daylight cycle. The console message names the world that fired the event.
        Bukkit.getWorlds().get(0).getWorldBorder().setSize(10);
        Bukkit.getWorlds().get(0).setTime(0L);
        Bukkit.getWorlds().get(0).setGameRule(GameRule.DO_DAYLIGHT_CYCLE, false);
        Bukkit.getConsoleSender().sendMessage(ManHunt.getInstance().getPrefix() + "§aDie Welt §2§l" + event.getWorld().getName() + "§a wurde erfolgreich geladen!");
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        // In PAUSE, slow falling is removed as soon as the player touches ground or water.
        if(player.isOnGround() || player.isSwimming() || player.isInWater()) {
            if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                player.removePotionEffect(PotionEffectType.SLOW_FALLING);
            }
        }
        if(ManHunt.getInstance().getGameState().equals(GameStates.START)) {
            // In START, cancelling every move freezes all players while the stored speedrunner is
            // not online.
            if(!Bukkit.getOnlinePlayers().contains(ManHunt.getInstance().getSpeedRunner())) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // During RESET the default quit message stays and no roles are changed.
        if(!ManHunt.getInstance().getGameState().equals(GameStates.RESET)) {
            final Player player = event.getPlayer();
            event.setQuitMessage(Messages.getMessage(Message.QUIT_MESSAGE).replace("%player%", player.getName()));

            if(ManHunt.getInstance().getGameManager().equals(player)) {
                System.out.println(Bukkit.getOnlinePlayers());
                // The quitting player is still counted during this event, so a size of 1 means
                // nobody remains and the manager is cleared.
                if(Bukkit.getOnlinePlayers().size() == 1) {
                    ManHunt.getInstance().setGameManager(null);
                } else {
                    Methods.chooseGameManager();
                }
            }

            if(ManHunt.getInstance().getSpeedRunner() != null && ManHunt.getInstance().getSpeedRunner().equals(player)) {
                // In PAUSE, both the Player and the UUID are dropped, so a rejoin will not restore
                // the role.
                if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                    ManHunt.getInstance().setSpeedRunner(null);
                    ManHunt.getInstance().setSpeedRunnerUUID(null);

                    if(ManHunt.getInstance().getGameManager() != null) {
                        ManHunt.getInstance().getGameManager().sendMessage(Messages.getMessage(Message.SPEEDRUNNER_LEAVED_PAUSE).replace("%speedrunner%", player.getName()));
                    }
                } else if(ManHunt.getInstance().getGameState().equals(GameStates.START) || ManHunt.getInstance().getGameState().equals(GameStates.INGAME)) {
                    Bukkit.broadcastMessage(Messages.getMessage(Message.SPEEDRUNNER_LEAVED_INGAME).replace("%speedrunner%", player.getName()));
                    Bukkit.getScheduler().cancelTasks(ManHunt.getInstance());
                }
            }
        }
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        // Only players are affected. In PAUSE all hunger changes are blocked; in START only the
        // speedrunner's hunger changes. The block, damage and pickup handlers below use the same
        // gate.
        if(event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                event.setCancelled(true);
            } else if(ManHunt.getInstance().getGameState().equals(GameStates.START)) {
                if(!player.equals(ManHunt.getInstance().getSpeedRunner())) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
            event.setCancelled(true);
        } else if(ManHunt.getInstance().getGameState().equals(GameStates.START)) {
            // A null speedrunner makes equals return false, so in START every break is cancelled
            // until a speedrunner is set.
            if(!player.equals(ManHunt.getInstance().getSpeedRunner())) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if(event.getEntity() instanceof Player) {
            // Only the victim is checked, so in START hunters cannot be hurt by entities but the
            // speedrunner can. Bukkit also raises this as an EntityDamageEvent, so both damage
            // handlers run for entity hits.
            Player player = (Player) event.getEntity();
            if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                event.setCancelled(true);
            } else if(ManHunt.getInstance().getGameState().equals(GameStates.START)) {
                if(!player.equals(ManHunt.getInstance().getSpeedRunner())) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // Respawn is always forced to the first world's spawn point, overriding beds or anchors.
        event.setRespawnLocation(Bukkit.getWorlds().get(0).getSpawnLocation());
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // Deaths outside START and INGAME never end the game.
        if(ManHunt.getInstance().getGameState().equals(GameStates.START) || ManHunt.getInstance().getGameState().equals(GameStates.INGAME)) {
            if(event.getEntity() instanceof EnderDragon) {
                Methods.endGame(true);
            } else if(event.getEntity().equals(ManHunt.getInstance().getSpeedRunner())) {
                Methods.endGame(false);
            }
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
            event.setCancelled(true);
        } else if(ManHunt.getInstance().getGameState().equals(GameStates.START)) {
            if(!player.equals(ManHunt.getInstance().getSpeedRunner())) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if(event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                event.setCancelled(true);
            } else if(ManHunt.getInstance().getGameState().equals(GameStates.START)) {
                if(!player.equals(ManHunt.getInstance().getSpeedRunner())) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onPickupItem(EntityPickupItemEvent event) {
        // Only player pickups are gated; mobs picking up items are left alone.
        if(event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                event.setCancelled(true);
            } else if(ManHunt.getInstance().getGameState().equals(GameStates.START)) {
                if(!player.equals(ManHunt.getInstance().getSpeedRunner())) {
                    event.setCancelled(true);
                }
            }
        }
    }
}
