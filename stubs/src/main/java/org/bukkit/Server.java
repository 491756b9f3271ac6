// Stand-in for a Minecraft server running Spigot, for trying ManHunt without one: it loads the plug-in
// as a real server does, ticks 20 times a second while told to wait, and takes a person's actions from a typed console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A class here, where Spigot's Server is an interface.
 */
public class Server {

    private final PrintStream out;
    private final List<Player> players = new ArrayList<>();
    private final List<Player> leaving = new ArrayList<>();
    private final List<World> worlds = new ArrayList<>();
    private final List<BossBar> bossBars = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = message -> print("Console", message);
    private JavaPlugin plugin;
    private boolean running;

    public Server(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        server.start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while(server.running && (line = reader.readLine()) != null) {
            server.handle(line);
        }
        server.stop();
    }

    public void start() throws IOException, ReflectiveOperationException {
        Bukkit.setServer(this);
        URL resource = Server.class.getClassLoader().getResource("plugin.yml");
        PluginDescriptionFile description = new PluginDescriptionFile(resource.openStream());
        for(String name : description.getCommands()) {
            commands.put(name, new PluginCommand(name));
        }
        // Each start loads the plug-in's classes anew, as a real server's plug-in class loader does.
        URL root = new URL(resource.toString().replaceFirst("^jar:(.*)!/plugin.yml$", "$1").replaceFirst("plugin.yml$", ""));
        ClassLoader loader = new URLClassLoader(new URL[] {root}, Server.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized(getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if(loaded != null) return loaded;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.onLoad();
        boolean startup = description.getLoad().equals("STARTUP");
        if(startup) plugin.onEnable();
        // Only the overworld is loaded, where a default Spigot server also loads nether and end.
        worlds.add(new World("world"));
        pluginManager.callEvent(new WorldLoadEvent(worlds.get(0)));
        if(!startup) plugin.onEnable();
        running = true;
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch(words[0]) {
                case "" -> { }
                case "join" -> join(words[1]);
                case "quit" -> quit(player(words[1]));
                case "dragon" -> pluginManager.callEvent(new EntityDeathEvent(new EnderDragon()));
                case "wait" -> {
                    for(int tick = 0; running && tick < Integer.parseInt(words[1]) * 20; tick++) {
                        scheduler.tick();
                        leave();
                    }
                }
                case "look" -> look(player(words[1]));
                case "stop" -> stop();
                default -> act(player(words[0]), words, line.trim().substring(words[0].length()).trim());
            }
        } catch (RuntimeException e) {
            print("Server", "Could not do \"" + line + "\": " + e);
        }
        leave();
    }

    private Player player(String name) {
        for(Player player : players) {
            if(player.getName().equalsIgnoreCase(name)) return player;
        }
        throw new IllegalArgumentException(name + " is not online");
    }

    private void join(String name) {
        if(players.stream().anyMatch(player -> player.getName().equalsIgnoreCase(name))) throw new IllegalArgumentException(name + " is online already");
        Player player = new Player(this, name, worlds.get(0).getSpawnLocation());
        players.add(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        if(event.getJoinMessage() != null) broadcastMessage(event.getJoinMessage());
    }

    private void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player);
        if(event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
    }

    public void leaveLater(Player player) {
        leaving.add(player);
    }

    private void leave() {
        while(!leaving.isEmpty()) {
            Player player = leaving.remove(0);
            if(players.contains(player)) quit(player);
        }
    }

    private void act(Player player, String[] words, String action) {
        if(action.startsWith("/")) {
            String[] args = action.substring(1).split(" +");
            PluginCommand command = commands.get(args[0].toLowerCase());
            if(command == null) {
                player.sendMessage("Unknown command. Type \"/help\" for help.");
            } else if(!command.getExecutor().onCommand(player, command, args[0], Arrays.copyOfRange(args, 1, args.length))) {
                player.sendMessage("/" + args[0]);
            }
            return;
        }
        switch(words[1]) {
            case "chat" -> {
                // Fired on the console's thread like every other event, unlike Spigot, which fires
                // player chat asynchronously.
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, action.substring(4).trim());
                pluginManager.callEvent(event);
                if(!event.isCancelled()) broadcastMessage("<" + player.getName() + "> " + event.getMessage());
            }
            case "click" -> {
                Inventory top = player.getOpenInventory().getTopInventory();
                Inventory bottom = player.getOpenInventory().getBottomInventory();
                int rawSlot = Integer.parseInt(words[2]);
                if(rawSlot < 0 || rawSlot >= top.getSize() + bottom.getSize()) throw new IllegalArgumentException("no slot " + rawSlot + " in " + top.getTitle());
                String how = words.length > 3 ? words[3] : "left";
                ClickType click = how.equals("right") ? ClickType.RIGHT : how.equals("shift") ? ClickType.SHIFT_LEFT : ClickType.LEFT;
                // Past the open inventory come the player's own rows (slot 9 to 35), then his hotbar (slot 0 to 8), as Spigot counts raw slots.
                boolean inTop = rawSlot < top.getSize();
                int slot = inTop ? rawSlot : (rawSlot - top.getSize() + 9) % bottom.getSize();
                pluginManager.callEvent(new InventoryClickEvent(player, inTop ? top : bottom, slot, rawSlot, click));
            }
            case "give" -> player.getOpenInventory().getBottomInventory().setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3])));
            case "break" -> report(player, "break", new BlockBreakEvent(player));
            case "place" -> report(player, "place", new BlockPlaceEvent(player));
            case "pickup" -> report(player, "pickup", new EntityPickupItemEvent(player));
            case "hunger" -> report(player, "hunger", new FoodLevelChangeEvent(player));
            case "move" -> {
                Location from = player.getLocation();
                player.teleport(from.clone().add(0, worlds.get(0).getSpawnLocation().getY() - from.getY(), 0));
                if(report(player, "move", new PlayerMoveEvent(player))) player.teleport(from);
            }
            case "damage" -> damage(player, Double.parseDouble(words[2]), words.length > 3 ? player(words[3]) : null);
            default -> throw new IllegalArgumentException("unknown action " + words[1]);
        }
    }

    private boolean report(Player player, String action, Event event) {
        pluginManager.callEvent(event);
        print(player.getName() + " " + action, event.isCancelled() ? "cancelled" : "done");
        return event.isCancelled();
    }

    private void damage(Player player, double damage, Player damager) {
        if(report(player, "damage", damager == null ? new EntityDamageEvent(player) : new EntityDamageByEntityEvent(player))) return;
        player.setHealth(Math.max(0, player.getHealth() - damage));
        print(player.getName() + " damage", "health " + player.getHealth());
        if(player.getHealth() == 0) {
            print(player.getName() + " death", player.getName() + " died");
            pluginManager.callEvent(new EntityDeathEvent(player));
            PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, worlds.get(0).getSpawnLocation());
            pluginManager.callEvent(respawn);
            player.teleport(respawn.getRespawnLocation());
            player.setHealth(20);
            print(player.getName() + " respawn", respawn.getRespawnLocation().toString());
        }
    }

    private void look(Player player) {
        String who = player.getName() + " look";
        Inventory top = player.getOpenInventory().getTopInventory();
        print(who, "inventory: " + player.getOpenInventory().getTitle());
        for(int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if(item == null) continue;
            ItemMeta meta = item.getItemMeta();
            String text = "slot " + slot + ": " + item.getType() + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName());
            if(meta instanceof SkullMeta skull && skull.getOwner() != null) text += " (head of " + skull.getOwner() + ")";
            if(meta instanceof SkullMeta skull && skull.getOwnerProfile() != null) text += " (skin " + skull.getOwnerProfile().getTextures().getSkin() + ")";
            print(who, meta.hasLore() ? text + " / " + String.join(" / ", meta.getLore()) : text);
        }
        print(who, "tab: " + player.getPlayerListName());
        for(BossBar bossBar : bossBars) {
            if(bossBar.getPlayers().contains(player)) print(who, "bossbar: " + bossBar.getTitle() + " (" + bossBar.getProgress() + ")");
        }
        print(who, "health: " + player.getHealth() + ", effects: " + player.getActivePotionEffects().stream().map(PotionEffect::getType).map(type -> type.getName()).toList()
                + ", at " + player.getLocation() + (player.isOnGround() ? " on the ground" : " in the air"));
        World world = player.getWorld();
        print(who, "world: difficulty " + world.getDifficulty() + ", border " + world.getWorldBorder().getSize() + ", time " + world.getTime()
                + ", daylight cycle " + world.getGameRuleValue(GameRule.DO_DAYLIGHT_CYCLE));
    }

    public void print(String who, String text) {
        out.println("[" + who + "] " + text.replaceAll("§.", ""));
    }

    public void stop() {
        if(!running) return;
        running = false;
        print("Server", "Stopping the server");
        plugin.onDisable();
        scheduler.cancelTasks(plugin);
    }

    public List<Player> getOnlinePlayers() {
        // A list the caller may change, unlike Spigot's unmodifiable view.
        return new ArrayList<>(players);
    }

    public int broadcastMessage(String message) {
        // Reaches every player, without the bukkit.broadcast.user permission check Spigot makes.
        for(Player player : players) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bossBar = new BossBar(title, color, style);
        bossBars.add(bossBar);
        return bossBar;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void restart() {
            leave();
            stop();
        }
    }
}
