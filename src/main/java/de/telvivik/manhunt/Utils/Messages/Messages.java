/*
 * Keeps a YAML file of message texts and item definitions in the plugin folder, and serves them
 * with their placeholders filled in from the current game state. The file is loaded once when the
 * class loads, and createConfig writes default values for any entries that are missing. getItem
 * and getMessage read those entries back, so createConfig has to run first: a missing entry makes
 * them throw. Each placeholder value is read from the ManHunt instance and the first loaded world
 * at call time, so two calls can give different text.
 */
package de.telvivik.manhunt.Utils.Messages;

import de.telvivik.manhunt.ManHunt;
import de.telvivik.manhunt.Utils.ItemBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Messages {

    /**
     * Backing file; createConfig saves to it, and the same path is used for every save.
     */
    private static File file;

    /**
     * In-memory configuration that all the getters read. Values written to it are visible at once,
     * whether or not the save to disk worked.
     */
    private static FileConfiguration cfg;

    static {

        // The relative path is resolved against the server's working directory. If the file does
        // not exist yet, Bukkit's loader returns an empty configuration, and createConfig later
        // fills it.
        file = new File("plugins/ManHunt", "Messages.yml");
        cfg  = YamlConfiguration.loadConfiguration(file);

    }

    /**
     * Writes the defaults from Message and ItemsEnum for each path that is not set yet, so texts a
     * server owner has already edited are kept. It saves after each newly added entry, and a
     * failed save is only printed.
     */
    public static void createConfig() {

        // The header lists the tokens that the getters below replace; %player% is left out because
        // only the two-argument getMessage handles it.
        cfg.options().header("Verfügbare Placeholder: %prefix%, %playtime%, %waittime%, %waitminutes%, %waitseconds%, %playhours%, %playminutes%, %playseconds%, %difficulty%, %world%, %speedrunner%, %gamemanager%");

        for(int i = 0; i < Message.values().length; i++) {

            if(!cfg.isSet(Message.values()[i].getPath())) {

                Message message = Message.values()[i];

                cfg.set(message.getPath(), message.getMessage());

                try {
                    cfg.save(file);
                } catch (IOException e) {e.printStackTrace();}

            }

        }

        for(int i = 0; i < ItemsEnum.values().length; i++) {

            // This checks only the item's parent path. If any key already exists under that path,
            // none of its three sub-keys are written, so a half-filled item section stays as it
            // is.
            if(!cfg.isSet(ItemsEnum.values()[i].getPath())) {

                ItemsEnum item = ItemsEnum.values()[i];

                // Each item is stored as three sub-keys. getItem reads back exactly these
                // suffixes.
                cfg.set(item.getPath() + ".itemName", item.getItemName());
                cfg.set(item.getPath() + ".lore", Arrays.asList(item.getLore()));
                // The material is stored by its enum name so that Material.valueOf in getItem can
                // turn it back into the enum constant.
                cfg.set(item.getPath() + ".material", item.getMaterial().name());

                try {
                    cfg.save(file);
                } catch (IOException e) {e.printStackTrace();}

            }

        }

    }

    private static void replacePlaceholders(String string) {

        string = string.replace("%prefix%", ManHunt.getInstance().getPrefix());
        string = string.replace("%playtime%", ManHunt.getInstance().getPlayTimeString());
        string = string.replace("%waittime%", ManHunt.getInstance().getWaitTimeString());
        string = string.replace("%waitminutes%", ManHunt.getInstance().getWaitMinutes() + "");
        string = string.replace("%waitseconds%", ManHunt.getInstance().getWaitSeconds() + "");
        string = string.replace("%playhours%", ManHunt.getInstance().playtime_hour + "");
        string = string.replace("%playminutes%", ManHunt.getInstance().playtime_min + "");
        string = string.replace("%playseconds%", ManHunt.getInstance().playtime_sec + "");
        string = string.replace("&", "§");
        if(Bukkit.getWorlds().size() >= 1) {

            string = string.replace("%difficulty%", Bukkit.getWorlds().get(0).getDifficulty().name());
            string = string.replace("%world%", Bukkit.getWorlds().get(0).getName());

        }

        if(ManHunt.getInstance().getSpeedRunner() != null)
            string = string.replace("%speedrunner%", ManHunt.getInstance().getSpeedRunner().getName());
        if(ManHunt.getInstance().getGameManager() != null)
            string.replace("%gamemanager%", ManHunt.getInstance().getGameManager().getName());

    }

    /**
     * Builds an item from its stored material, name and lore lines. A missing or unknown material
     * name makes Material.valueOf throw, and a missing lore key makes requireNonNull throw.
     */
    public static ItemStack getItem(ItemsEnum itemsEnum) {

        Material material = Material.valueOf(cfg.getString(itemsEnum.getPath() + ".material"));
        String name = cfg.getString(itemsEnum.getPath() + ".itemName");

        String loretemp[] = null;

        // An empty lore list leaves loretemp null, so the item gets no lore. Lore elements must be
        // strings, or toArray into a String array fails.
        if(!Objects.requireNonNull(cfg.getList(itemsEnum.getPath() + ".lore")).isEmpty())
            loretemp = Objects.requireNonNull(cfg.getList(itemsEnum.getPath() + ".lore")).toArray(new String[0]);

        ItemBuilder item = new ItemBuilder(material);

        if(loretemp != null)
            for(int i = 0; i < loretemp.length; i++) {

                String lores = loretemp[i];

                // Each lore line goes through the same replacements as the name, in the same
                // order, and lines are added in the order stored.
                lores = lores.replace("%prefix%", ManHunt.getInstance().getPrefix());
                lores = lores.replace("%playtime%", ManHunt.getInstance().getPlayTimeString());
                lores = lores.replace("%waittime%", ManHunt.getInstance().getWaitTimeString());
                lores = lores.replace("%waitminutes%", ManHunt.getInstance().getWaitMinutes() + "");
                lores = lores.replace("%waitseconds%", ManHunt.getInstance().getWaitSeconds() + "");
                lores = lores.replace("%playhours%", ManHunt.getInstance().playtime_hour + "");
                lores = lores.replace("%playminutes%", ManHunt.getInstance().playtime_min + "");
                lores = lores.replace("%playseconds%", ManHunt.getInstance().playtime_sec + "");
                lores = lores.replace("&", "§");
                if(Bukkit.getWorlds().size() >= 1) {

                    lores = lores.replace("%difficulty%", Bukkit.getWorlds().get(0).getDifficulty().name());
                    lores = lores.replace("%world%", Bukkit.getWorlds().get(0).getName());

                }

                if(ManHunt.getInstance().getSpeedRunner() != null)
                    lores = lores.replace("%speedrunner%", ManHunt.getInstance().getSpeedRunner().getName());
                if(ManHunt.getInstance().getGameManager() != null)
                    lores = lores.replace("%gamemanager%", ManHunt.getInstance().getGameManager().getName());



                item.addLore(lores);

            }

        assert name != null;
        name = name.replace("%prefix%", ManHunt.getInstance().getPrefix());
        name = name.replace("%playtime%", ManHunt.getInstance().getPlayTimeString());
        name = name.replace("%waittime%", ManHunt.getInstance().getWaitTimeString());
        name = name.replace("%waitminutes%", ManHunt.getInstance().getWaitMinutes() + "");
        name = name.replace("%waitseconds%", ManHunt.getInstance().getWaitSeconds() + "");
        name = name.replace("%playhours%", ManHunt.getInstance().playtime_hour + "");
        name = name.replace("%playminutes%", ManHunt.getInstance().playtime_min + "");
        name = name.replace("%playseconds%", ManHunt.getInstance().playtime_sec + "");
        name = name.replace("&", "§");
        if(Bukkit.getWorlds().size() >= 1) {

            name = name.replace("%difficulty%", Bukkit.getWorlds().get(0).getDifficulty().name());
            name = name.replace("%world%", Bukkit.getWorlds().get(0).getName());

        }

        if(ManHunt.getInstance().getSpeedRunner() != null)
            name = name.replace("%speedrunner%", ManHunt.getInstance().getSpeedRunner().getName());
        if(ManHunt.getInstance().getGameManager() != null)
            name = name.replace("%gamemanager%", ManHunt.getInstance().getGameManager().getName());

        // The name is set last, after all lore lines have been added to the builder.
        return item.setName(name).build();

    }

    /**
     * Returns the stored text with its placeholders replaced. If the path is unset, requireNonNull
     * throws.
     */
    public static String getMessage(Message message) {

        String out = Objects.requireNonNull(cfg.getString(message.getPath()));

        out = out.replace("%prefix%", ManHunt.getInstance().getPrefix());
        out = out.replace("%playtime%", ManHunt.getInstance().getPlayTimeString());
        out = out.replace("%waittime%", ManHunt.getInstance().getWaitTimeString());
        out = out.replace("%waitminutes%", ManHunt.getInstance().getWaitMinutes() + "");
        out = out.replace("%waitseconds%", ManHunt.getInstance().getWaitSeconds() + "");
        out = out.replace("%playhours%", ManHunt.getInstance().playtime_hour + "");
        out = out.replace("%playminutes%", ManHunt.getInstance().playtime_min + "");
        out = out.replace("%playseconds%", ManHunt.getInstance().playtime_sec + "");
        // The "&" to "§" conversion runs after the prefix and time values are inserted, so color
        // codes inside those values are converted too. Player names are inserted later and keep
        // any "&". For example, "&a%prefix%" with the prefix "&7MH" becomes "§a§7MH".
        out = out.replace("&", "§");
        // With no world loaded, %difficulty% and %world% stay in the text as literal tokens.
        if(Bukkit.getWorlds().size() >= 1) {

            out = out.replace("%difficulty%", Bukkit.getWorlds().get(0).getDifficulty().name());
            out = out.replace("%world%", Bukkit.getWorlds().get(0).getName());

        }

        // Likewise, %speedrunner% and %gamemanager% stay literal while no such player is set.
        if(ManHunt.getInstance().getSpeedRunner() != null)
            out = out.replace("%speedrunner%", ManHunt.getInstance().getSpeedRunner().getName());
        if(ManHunt.getInstance().getGameManager() != null)
            out = out.replace("%gamemanager%", ManHunt.getInstance().getGameManager().getName());

        return out;

    }

    /**
     * Same as getMessage(Message), plus %player% for the given player. The player must be non-null
     * because getName is called on it.
     */
    public static String getMessage(Message message, Player player) {

        String out = Objects.requireNonNull(cfg.getString(message.getPath()));

        out = out.replace("%prefix%", ManHunt.getInstance().getPrefix());
        out = out.replace("%playtime%", ManHunt.getInstance().getPlayTimeString());
        out = out.replace("%waittime%", ManHunt.getInstance().getWaitTimeString());
        out = out.replace("%waitminutes%", ManHunt.getInstance().getWaitMinutes() + "");
        out = out.replace("%waitseconds%", ManHunt.getInstance().getWaitSeconds() + "");
        out = out.replace("%playhours%", ManHunt.getInstance().playtime_hour + "");
        out = out.replace("%playminutes%", ManHunt.getInstance().playtime_min + "");
        out = out.replace("%playseconds%", ManHunt.getInstance().playtime_sec + "");
        out = out.replace("&", "§");
        if(Bukkit.getWorlds().size() >= 1) {

            out = out.replace("%difficulty%", Bukkit.getWorlds().get(0).getDifficulty().name());
            out = out.replace("%world%", Bukkit.getWorlds().get(0).getName());

        }

        if(ManHunt.getInstance().getSpeedRunner() != null)
            out = out.replace("%speedrunner%", ManHunt.getInstance().getSpeedRunner().getName());
        if(ManHunt.getInstance().getGameManager() != null)
            out = out.replace("%gamemanager%", ManHunt.getInstance().getGameManager().getName());

        // This replacement comes after the "&" conversion, so a "&" in the player's name is kept
        // as it is.
        out = out.replace("%player%", player.getName());

        return out;

    }

}
