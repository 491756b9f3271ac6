/*
 * Plugin main class and singleton that owns the shared game state: state, speedrunner and its
 * UUID, game manager, prefix, wait countdown, playtime counters, boss bar and edit list. onLoad
 * publishes the instance, sets PAUSE and deletes the old world. onEnable loads message config,
 * listeners and the command, then starts the pause timer and styles the boss bar. onDisable clears
 * the boss bar and stores the first world's name under "resetWorld" in dontedit.yml.
 */
package de.telvivik.manhunt;

import de.telvivik.manhunt.Commands.ManHuntCMD;
import de.telvivik.manhunt.Listener.MainListener;
import de.telvivik.manhunt.Utils.GameStates;
import de.telvivik.manhunt.Utils.Inventories.ManHuntInventory;
import de.telvivik.manhunt.Utils.Messages.Message;
import de.telvivik.manhunt.Utils.Messages.Messages;
import de.telvivik.manhunt.Utils.Methods;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ManHunt extends JavaPlugin {

    /**
     * Assigned in onLoad, so getInstance returns null before that.
     */
    private static ManHunt instance;
    public static ManHunt getInstance() {
        return instance;
    }

    /**
     * The path is relative to the server's working directory, and the file is read when the plugin
     * object is constructed.
     */
    public File file = new File("plugins/ManHunt", "dontedit.yml");
    public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public GameStates getGameState() {
        return gameState;
    }

    public void setGameState(GameStates gameState) {
        this.gameState = gameState;
    }

    private GameStates gameState = GameStates.PAUSE;

    public Player getSpeedRunner() {
        return speedRunner;
    }

    public void setSpeedRunner(Player SpeedRunner) {
        this.speedRunner = SpeedRunner;
    }

    public UUID getSpeedRunnerUUID() {
        return speedRunner_UUID;
    }

    public void setSpeedRunnerUUID(UUID SpeedRunner) {
        this.speedRunner_UUID = SpeedRunner;
    }

    /**
     * The Player reference goes stale after a quit, so the UUID is kept separately for matching a
     * rejoin.
     */
    private Player speedRunner = null;
    private UUID speedRunner_UUID = null;

    public Player getGameManager() {
        return gameManager;
    }

    public void setGameManager(Player gameManager) {
        this.gameManager = gameManager;
    }

    /**
     * Stays null while no player is online; onEnable and the join handler fill it.
     */
    private Player gameManager = null;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Replaced in load() by the configured PREFIX message.
     */
    private String prefix = "§c•§4● §cManHunt §8▌ ";

    public int getWaitMinutes() {
        return wait_minutes;
    }

    public int getWaitSeconds() {
        return wait_seconds;
    }

    /**
     * With the defaults 1 and 30 this returns "1min 30s".
     */
    public String getWaitTimeString() {
        return getWaitMinutes() + "min " + getWaitSeconds() + "s";
    }

    public void setWaitSeconds(int seconds) {
        this.wait_seconds = seconds;
    }

    public void setWaitMinutes(int minutes) {
        this.wait_minutes = minutes;
    }

    /**
     * None of the adders or removers carries between units or checks bounds: 30 seconds minus 40
     * leaves -10.
     */
    public void removeWaitMinutes(int remove) {
        wait_minutes -= remove;
    }

    public void removeWaitSeconds(int remove) {
        wait_seconds -= remove;
    }

    public void addWaitMinutes(int add) {
        wait_minutes += add;
    }

    public void addWaitSeconds(int add) {
        wait_seconds += add;
    }

    private int wait_minutes = 1;
    private int wait_seconds = 30;

    /**
     * Created with a placeholder title; onEnable replaces style, colour and title. valueOf throws
     * IllegalArgumentException if the configured text is not an exact enum constant name.
     */
    public BossBar bossBar = Bukkit.createBossBar("§c§lLoading...", BarColor.RED, BarStyle.SEGMENTED_6);
    /**
     * Players with an edit in progress; "/manhunt cancel" clears the list.
     */
    public ArrayList<Player> editPlayer = new ArrayList<>();

    public int playtime_sec = 0;
    public int playtime_min = 0;
    public int playtime_hour = 0;

    /**
     * Each unit is printed as stored, for example 1, 5 and 9 give "1h 5min 9s".
     */
    public String getPlayTimeString() {
        return playtime_hour + "h " + playtime_min + "min " + playtime_sec + "s";
    }

    @Override
    public void onLoad() {
        // Set first so the Methods call below can reach the state through getInstance.
        instance = this;

        setGameState(GameStates.PAUSE);
        Methods.deleteOldWorld();
    }

    @Override
    public void onEnable() {
        // load must run first because the prefix and boss bar lookups read messages from the
        // config that it creates.
        load();
        sendLoadMessage();

        Methods.startPauseTimer();

        bossBar.setStyle(BarStyle.valueOf(Messages.getMessage(Message.WELCOME_BOSSBAR_STYLE)));
        bossBar.setColor(BarColor.valueOf(Messages.getMessage(Message.WELCOME_BOSSBAR_COLOR)));
        bossBar.setTitle(Messages.getMessage(Message.WELCOME_BOSSBAR_TITLE));

        // After a reload with players online a manager is chosen at once; otherwise the first join
        // chooses one.
        if(Bukkit.getOnlinePlayers().size() == 0) {
            getInstance().setGameManager(null);
        } else {
            Methods.chooseGameManager();
        }
    }

    @Override
    public void onDisable() {
        bossBar.removeAll();
        cfg.set("resetWorld", Bukkit.getWorlds().get(0).getName());

        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void load() {
        Messages.createConfig();
        Bukkit.getPluginManager().registerEvents(new ManHuntInventory(), this);
        Bukkit.getPluginManager().registerEvents(new MainListener(), this);

        // The command must be declared in plugin.yml, because getPluginCommand returns null
        // otherwise.
        Bukkit.getPluginCommand("manhunt").setExecutor(new ManHuntCMD());

        setPrefix(Messages.getMessage(Message.PREFIX));
    }

    private void sendLoadMessage() {
        final PluginDescriptionFile pdf = getInstance().getDescription();
        getServer().getConsoleSender().sendMessage("§8---------------------------------------------");
        getServer().getConsoleSender().sendMessage("§cManHunt V" + pdf.getVersion() + "§c wird geladen...");
        getServer().getConsoleSender().sendMessage("§8---------------------------------------------");
    }

    public int timer;
    public int pauseTimer;

}
