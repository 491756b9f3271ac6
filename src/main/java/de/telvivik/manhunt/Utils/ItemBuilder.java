/*
 * Builds one ItemStack step by step. The constructor takes the stack's meta once, and each setter
 * changes that held meta and returns the builder so calls can be chained. build then writes the
 * meta back onto the stack. Both head methods cast the meta to SkullMeta, so they only work on a
 * builder made for a head material; any other material throws ClassCastException.
 */
package de.telvivik.manhunt.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

public class ItemBuilder {

    private ItemStack itemStack;
    private ItemMeta itemMeta;

    public ItemBuilder(Material material) {
        itemStack = new ItemStack(material);
        itemMeta = itemStack.getItemMeta();
    }

    public ItemBuilder setName(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    public ItemBuilder addLore(String line) {
        // Starts from the current lore, or from an empty list when there is none, appends the line
        // and stores the whole list again, so repeated calls add lines in call order.
        List<String> lore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<>();
        lore.add(line);
        itemMeta.setLore(lore);
        return this;
    }

    public ItemBuilder setHead(String playerName) {
        ((SkullMeta) itemMeta).setOwner(playerName);
        return this;
    }

    public ItemBuilder setHeadTexture(String base64) {
        // the texture is a JSON like {"textures":{"SKIN":{"url":"..."}}}
        String json = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        // Captures the URL string inside the SKIN object of the decoded JSON; when nothing
        // matches, find returns false and group(1) below throws IllegalStateException.
        Matcher matcher = Pattern.compile("\"SKIN\"\\s*:\\s*\\{\\s*\"url\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        matcher.find();
        // The profile gets a fresh random UUID and carries only the decoded skin URL.
        PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
        PlayerTextures textures = profile.getTextures();
        try {
            textures.setSkin(new URL(matcher.group(1)));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        profile.setTextures(textures);
        ((SkullMeta) itemMeta).setOwnerProfile(profile);
        return this;
    }

    public ItemStack build() {
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
