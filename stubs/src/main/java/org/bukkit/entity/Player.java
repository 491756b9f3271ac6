// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

// An online player of the stand-in server: what he receives is printed by the server.
public class Player extends Entity implements CommandSender {

    private final Server server;
    private final String name;
    private final UUID uniqueId;
    /**
     * Unlike Spigot, players here start with no items, and every inventory view carries a plain
     * title string.
     */
    private final Inventory inventory = new Inventory(36, "Inventory");
    private final InventoryView crafting = new InventoryView(new Inventory(5, "Crafting"), inventory);
    private final List<PotionEffect> effects = new ArrayList<>();
    private InventoryView openInventory = crafting;
    private String playerListName;
    private String actionBar = "";
    private Location location;
    private boolean onGround = true;
    private double health = 20;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.playerListName = name;
        this.location = location;
        // The id always comes from the name in offline-player form, whatever mode the server runs
        // in.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String name) {
        playerListName = name;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        // Unlike Spigot, which takes ground contact from the server's physics, here a player
        // counts as on ground only at or below the spawn height.
        onGround = location.getY() <= getWorld().getSpawnLocation().getY();
        return true;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean isSwimming() {
        return false;
    }

    public boolean isInWater() {
        return false;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Unlike Spigot, which throws outside zero to max health, any value is accepted.
        this.health = health;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        removePotionEffect(effect.getType());
        return effects.add(effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.removeIf(effect -> effect.getType() == type);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects);
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // The fade and stay timings are ignored; the title is only printed.
        server.print(name + " title", title + " | " + subtitle);
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory, this.inventory);
        return openInventory;
    }

    public void closeInventory() {
        openInventory = crafting;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void kickPlayer(String message) {
        server.print(name + " kick", message);
        server.leaveLater(this);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = TextComponent.toLegacyText(components);
            if(position != ChatMessageType.ACTION_BAR) {
                Player.this.sendMessage(text);
            } else if(!text.equals(actionBar)) {
                actionBar = text;
                server.print(name + " actionbar", text);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Player && uniqueId.equals(((Player) other).uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
