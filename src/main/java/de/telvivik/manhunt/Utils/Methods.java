/*
 * Static helpers that drive a round's phases on the shared ManHunt instance. A pause task
 * refreshes tab names and action bars while the game waits. startGame cancels that task and starts
 * the in-game task, which counts the hunters' wait down, switches to INGAME and then counts
 * playtime. endGame cancels that task and shows the results. Both repeating tasks keep their ids
 * on ManHunt so later calls can cancel them, and player roles are found by comparing each online
 * player with the manager and speed runner stored there.
 */
package de.telvivik.manhunt.Utils;

import de.telvivik.manhunt.ManHunt;
import de.telvivik.manhunt.Utils.Messages.Message;
import de.telvivik.manhunt.Utils.Messages.Messages;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Methods {

    /**
     * Picks the first online player who is not the current game manager, so each call hands the
     * role on; if the manager is the only player online, the role stays where it is. The new
     * manager is told their role, and everyone else is told who holds it.
     */
    public static void chooseGameManager() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            if(!player.equals(ManHunt.getInstance().getGameManager())) {
                ManHunt.getInstance().setGameManager(player);
                break;
            }
        }
        for(Player all : Bukkit.getOnlinePlayers()) {
            if(all.equals(ManHunt.getInstance().getGameManager())) {
                all.sendMessage(Messages.getMessage(Message.GAMEMANAGER_IS_MESSAGE));
                all.sendMessage(Messages.getMessage(Message.GAMEMANAGER_IS_INFO));
            } else {
                all.sendMessage(Messages.getMessage(Message.GAMEMANAGER_IS_FORALL));
            }
        }
    }

    public static void startPauseTimer() {
        // Runs every 20 ticks (one second at the normal tick rate); the id stored in pauseTimer is
        // what startGame cancels.
        ManHunt.getInstance().pauseTimer = Bukkit.getScheduler().scheduleSyncRepeatingTask(ManHunt.getInstance(), () -> {
            setTab();
            for(Player all : Bukkit.getOnlinePlayers()) {
                if(all.equals(ManHunt.getInstance().getGameManager())) {
                    sendActionBar(all, Messages.getMessage(Message.GAMEMANAGER_ACTIONBAR));
                } else if(all.equals(ManHunt.getInstance().getSpeedRunner())) {
                    sendActionBar(all, Messages.getMessage(Message.SPEEDRUNNER_ACTIONBAR));
                } else {
                    sendActionBar(all, Messages.getMessage(Message.ALLPLAYERS_ACTIONBAR));
                }
            }
        }, 0, 20);
    }

    public static void startAnimation(Player player) {
        // Adds the player to the shared boss bar, shows the welcome title and places them 20
        // blocks above the first world's spawn with slow falling for the longest possible
        // duration; clone leaves the returned spawn Location unchanged by add.
        ManHunt.getInstance().bossBar.addPlayer(player);
        player.sendTitle(Messages.getMessage(Message.WELCOME_TITLE), Messages.getMessage(Message.WELCOME_SUBTITLE), 10, 70, 20);
        player.teleport(Bukkit.getWorlds().get(0).getSpawnLocation().clone().add(0, 20, 0));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, Integer.MAX_VALUE, 0));
    }

    /**
     * Order matters: the pause task is cancelled and the state set to START before the timer is
     * scheduled, because the timer's ticks only count down while the state is START.
     */
    public static void startGame(Player player) {
        Bukkit.getScheduler().cancelTask(ManHunt.getInstance().pauseTimer);
        ManHunt.getInstance().setGameState(GameStates.START);
        player.closeInventory();

        World world = Bukkit.getWorlds().get(0);
        world.getWorldBorder().reset();
        world.setGameRule(GameRule.DO_DAYLIGHT_CYCLE, true);

        for(Player all : Bukkit.getOnlinePlayers()) {
            if(all.equals(ManHunt.getInstance().getSpeedRunner())) {
                all.sendMessage(Messages.getMessage(Message.SPEEDRUNNER_DESCRIPTION_L1));
                all.sendMessage(Messages.getMessage(Message.SPEEDRUNNER_DESCRIPTION_L2));
                all.sendMessage(Messages.getMessage(Message.SPEEDRUNNER_DESCRIPTION_L3));
                all.sendMessage(Messages.getMessage(Message.SPEEDRUNNER_DESCRIPTION_L4));
            } else {
                all.sendMessage(Messages.getMessage(Message.HUNTER_DESCRIPTION_L1));
                all.sendMessage(Messages.getMessage(Message.HUNTER_DESCRIPTION_L2));
                all.sendMessage(Messages.getMessage(Message.HUNTER_DESCRIPTION_L3));
                all.sendMessage(Messages.getMessage(Message.HUNTER_DESCRIPTION_L4));
            }
        }
        setTab();

        // Colour and style are message text passed to valueOf, so the configured text must match
        // an enum constant name exactly, or IllegalArgumentException is thrown.
        ManHunt.getInstance().bossBar.setColor(BarColor.valueOf(Messages.getMessage(Message.WAITTIME_BOSSBAR_COLOR)));
        ManHunt.getInstance().bossBar.setStyle(BarStyle.valueOf(Messages.getMessage(Message.WAITTIME_BOSSBAR_STYLE)));
        ManHunt.getInstance().bossBar.setTitle(Messages.getMessage(Message.WAITTIME_BOSSBAR_TITLE));
        startIngameTimer();
    }

    public static void startIngameTimer() {
        ManHunt.getInstance().timer = Bukkit.getScheduler().scheduleSyncRepeatingTask(ManHunt.getInstance(), () -> {
            ManHunt manHunt = ManHunt.getInstance();
            if(manHunt.getGameState().equals(GameStates.START)) {
                // Minutes drop only once seconds are already 0; for example, 1:00 becomes 0:59 on
                // one tick, and then the seconds count down to 0.
                if(manHunt.getWaitSeconds() > 0) {
                    manHunt.removeWaitSeconds(1);
                } else if(manHunt.getWaitMinutes() > 0) {
                    manHunt.removeWaitMinutes(1);
                    manHunt.setWaitSeconds(59);
                }
                manHunt.bossBar.setTitle(Messages.getMessage(Message.WAITTIME_BOSSBAR_TITLE));

                // Checked after the decrement, so the tick that reaches 0:00 switches to INGAME at
                // once; with 0 minutes and 1 to 5 seconds left, hunters see the countdown title on
                // every tick.
                if(manHunt.getWaitMinutes() == 0 && manHunt.getWaitSeconds() == 0) {
                    manHunt.setGameState(GameStates.INGAME);
                    sendHunterTitle(Message.HUNTER_START_TITLE, Message.HUNTER_START_SUBTITLE, 10, 70, 20);
                    manHunt.bossBar.setColor(BarColor.valueOf(Messages.getMessage(Message.INGAME_BOSSBAR_COLOR)));
                    manHunt.bossBar.setStyle(BarStyle.valueOf(Messages.getMessage(Message.INGAME_BOSSBAR_STYLE)));
                } else if(manHunt.getWaitMinutes() == 0 && manHunt.getWaitSeconds() <= 5) {
                    sendHunterTitle(Message.WAITTIME_TITLE_TITLE, Message.WAITTIME_TITLE_SUBTITLE, 0, 25, 0);
                }
            } else if(manHunt.getGameState().equals(GameStates.INGAME)) {
                // Seconds roll into minutes at 60 and minutes into hours at 60; for example,
                // 0:59:59 plus one tick gives 1:00:00.
                manHunt.playtime_sec++;
                if(manHunt.playtime_sec == 60) {
                    manHunt.playtime_sec = 0;
                    manHunt.playtime_min++;
                }
                if(manHunt.playtime_min == 60) {
                    manHunt.playtime_min = 0;
                    manHunt.playtime_hour++;
                }
                manHunt.bossBar.setTitle(Messages.getMessage(Message.INGAME_BOSSBAR_TITLE));
                // Health is a double divided by 20 to give bar progress, so a speed runner at 10
                // health shows a half-full bar.
                manHunt.bossBar.setProgress(manHunt.getSpeedRunner().getHealth() / 20);
                for(Player all : Bukkit.getOnlinePlayers()) {
                    sendActionBar(all, Messages.getMessage(Message.INGAME_ACTIONBAR));
                }
            }
        }, 0, 20);
    }

    /**
     * While the state is PAUSE, names get manager or player prefixes; in every other state they
     * get speed runner or hunter prefixes.
     */
    public static void setTab() {
        for(Player all : Bukkit.getOnlinePlayers()) {
            if(ManHunt.getInstance().getGameState().equals(GameStates.PAUSE)) {
                if(all.equals(ManHunt.getInstance().getGameManager())) {
                    all.setPlayerListName(Messages.getMessage(Message.GAMEMANAGER_PREFIX, all));
                } else {
                    all.setPlayerListName(Messages.getMessage(Message.ALLPLAYERS_PREFIX, all));
                }
            } else if(all.equals(ManHunt.getInstance().getSpeedRunner())) {
                all.setPlayerListName(Messages.getMessage(Message.SPEEDRUNNER_PREFIX, all));
            } else {
                all.setPlayerListName(Messages.getMessage(Message.HUNTER_PREFIX, all));
            }
        }
    }

    /**
     * The in-game timer is cancelled first, so no later tick can change the state after END is
     * set. Each player gets a title for their side's result, and then everyone gets the same
     * winner message.
     */
    public static void endGame(boolean speedRunnerWon) {
        Bukkit.getScheduler().cancelTask(ManHunt.getInstance().timer);
        ManHunt.getInstance().setGameState(GameStates.END);

        for(Player all : Bukkit.getOnlinePlayers()) {
            if(all.equals(ManHunt.getInstance().getSpeedRunner())) {
                if(speedRunnerWon) {
                    all.sendTitle(Messages.getMessage(Message.SPEEDRUNNER_WIN_TITLE), Messages.getMessage(Message.SPEEDRUNNER_WIN_SUBTITLE), 10, 70, 20);
                } else {
                    all.sendTitle(Messages.getMessage(Message.SPEEDRUNNER_LOSE_TITLE), Messages.getMessage(Message.SPEEDRUNNER_LOSE_SUBTITLE), 10, 70, 20);
                }
            } else if(speedRunnerWon) {
                all.sendTitle(Messages.getMessage(Message.HUNTER_LOSE_TITLE), Messages.getMessage(Message.HUNTER_LOSE_SUBTITLE), 10, 70, 20);
            } else {
                all.sendTitle(Messages.getMessage(Message.HUNTER_WIN_TITLE), Messages.getMessage(Message.HUNTER_WIN_SUBTITLE), 10, 70, 20);
            }
            all.sendMessage(Messages.getMessage(speedRunnerWon ? Message.SPEEDRUNNER_WIN_MESSAGE : Message.HUNTER_WIN_MESSAGE));
        }
        // The game manager gets one more message, so a manager must be set before this is called.
        ManHunt.getInstance().getGameManager().sendMessage(Messages.getMessage(Message.GAMEMANAGER_ROUNDEND));
    }

    public static void deleteOldWorld() {
        // Acts only when isReset is true: it deletes the configured world and its _nether and
        // _the_end folders, then clears the flag and saves, so one request causes one deletion.
        if(ManHunt.getInstance().cfg.getBoolean("isReset")) {
            String world = ManHunt.getInstance().cfg.getString("resetWorld");
            for(String folder : new String[] {world, world + "_nether", world + "_the_end"}) {
                if(new File(folder).exists()) {
                    try(Stream<Path> paths = Files.walk(new File(folder).toPath())) {
                        // Reverse order puts every path before its parent folder, so each folder
                        // is already empty when it is deleted; for example, world/region/r.0.0.mca
                        // goes before world/region.
                        paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ManHunt.getInstance().cfg.set("isReset", false);
            try {
                ManHunt.getInstance().cfg.save(ManHunt.getInstance().file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Titles go to every online player except the speed runner.
     */
    private static void sendHunterTitle(Message title, Message subTitle, int fadeIn, int stay, int fadeOut) {
        for(Player all : Bukkit.getOnlinePlayers()) {
            if(!all.equals(ManHunt.getInstance().getSpeedRunner())) {
                all.sendTitle(Messages.getMessage(title), Messages.getMessage(subTitle), fadeIn, stay, fadeOut);
            }
        }
    }

    private static void sendActionBar(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
    }
}
