// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final Entity whoClicked;
    private final Inventory clickedInventory;
    private final int slot;
    private final int rawSlot;
    private final ClickType click;

    public InventoryClickEvent(Entity whoClicked, Inventory clickedInventory, int slot, int rawSlot, ClickType click) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public Entity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public ItemStack getCurrentItem() {
        // With no clicked inventory this throws, where Spigot returns the item for an outside
        // click.
        return clickedInventory.getItem(slot);
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }
}
