/*
 * Defines a fixed catalogue of menu items, each pairing a dotted key with default lore lines, a
 * Bukkit Material for the icon and a display name. Each constant stores its values once, and the
 * four getters only hand them back. Texts keep their colour prefixes ('&' or the Minecraft '§'
 * formatting character) and %...% placeholder tokens exactly as written, because the enum never
 * translates or substitutes anything. The wait-time, difficulty, delete and round groups share a
 * key prefix, so each group's keys read as one subtree.
 */
package de.telvivik.manhunt.Utils.Messages;

import org.bukkit.Material;

public enum ItemsEnum {

    /**
     * Arguments follow the constructor order of key, lore array, material, then display name,
     * which differs from the order the fields are declared in.
     */
    WAITTIME_ITEM("waitTime.item", new String[] {
            "&8&m--------------------",
            "§7Setze die Zeit, die der Speedrunner",
            "§7ehr los laufen kann als die Fänger.",
            "&8&m--------------------",
            "&7Aktuell&8: &6%waittime%",
            " ",
            "&eKlicke, um die Zeit zu ändern"
    }, Material.CLOCK, "&6Vorsprung des SpeedRunners"),
    /**
     * The minutes and seconds items repeat the same lore layout and differ only in colour and in
     * which of %waitminutes% or %waitseconds% is set bold, so the two read as a matched pair.
     */
    WAITTIME_MINUTES("waitTime.minutes", new String[]{
            "§8§m--------------------",
            "§7Linksklick§8: §9+1",
            "§7Rechtsklick§8: §9-1",
            "§7Shift+Linksklick§8: §9Standard",
            "§8§m--------------------",
            "§7Aktuell§8: §9§l%waitminutes%min §9%waitseconds%s"
    }, Material.BLUE_CONCRETE_POWDER, "&9Minuten einstellen"),
    WAITTIME_SECONDS("waitTime.seconds", new String[]{
            "§8§m--------------------",
            "§7Linksklick§8: §b+1",
            "§7Rechtsklick§8: §b-1",
            "§7Shift+Linksklick§8: §bStandard",
            "§8§m--------------------",
            "§7Aktuell§8: §b%waitminutes%min §b§l%waitseconds%s"
    }, Material.LIGHT_BLUE_CONCRETE_POWDER, "&bSekunden einstellen"),
    /**
     * WAITTIME_INFO uses the same CLOCK material as WAITTIME_ITEM, so the two icons can only be
     * told apart by their name and lore.
     */
    WAITTIME_INFO("waitTime.info", new String[] {
            "§8§m--------------------",
            "§6%waittime%",
            "§8§m--------------------"
    }, Material.CLOCK, "&6Aktueller Vorsprung:"),


    DIFFICULTY_ITEM("difficulty.item", new String[] {
            "§8§m---------------------",
            "§7Setze die Schwierigkeit der Welt",
            "§8§m---------------------",
            "§7Aktuell§8: §d%difficulty%",
            " ",
            "§e§oKlicke, zum Schwierigkeit ändern"
    }, Material.SKELETON_SKULL, "&dSchierigkeit"),
    /**
     * Entries with no lore pass a zero-length array rather than null, so getLore always returns an
     * array that can be iterated without a null check.
     */
    DIFFICULTY_PEACEFUL("difficulty.peaceful", new String[] {}, Material.LIME_CONCRETE_POWDER, "&aPeaceful"),
    DIFFICULTY_EASY("difficulty.easy", new String[] {}, Material.YELLOW_CONCRETE_POWDER, "&eEasy"),
    DIFFICULTY_NORMAL("difficulty.normal", new String[] {}, Material.ORANGE_CONCRETE_POWDER, "&6Normal"),
    DIFFICULTY_HARD("difficulty.hard", new String[] {}, Material.RED_CONCRETE_POWDER, "&cHard"),


    DELETE_ITEM("delete.item", new String[]{
            "§8§m---------------------",
            "§cBei Klick wird die Aktuelle",
            "§cWelt (§l%world%§c) gelöscht. Dannach kann diese",
            "§cnicht wieder hergestellt werden!",
            "§8§m---------------------"
    }, Material.BARRIER, "&4Welt neu generieren"),
    /**
     * DELETE_REAL and DELETE_CANCEL act as the confirm and abort pair for DELETE_ITEM, and
     * DELETE_INFO carries only its name as the question.
     */
    DELETE_REAL("delete.real", new String[]{
            "§8§m--------------------",
            "§cAlle Spieler werden gekickt,",
            "§canschließend wird der Server",
            "§cneu gestartet und eine neue",
            "§cWelt wird generiert.",
            "§8§m--------------------"
    }, Material.GREEN_CONCRETE_POWDER, "&aWelt neu generieren..."),
    DELETE_CANCEL("delete.cancel", new String[]{}, Material.RED_CONCRETE_POWDER, "&cVorgang abbrechen"),
    DELETE_INFO("delete.info", new String[]{}, Material.COMPASS, "&4Möchtest du die Welt wirklich neu generieren?"),

    ROUND_STARTABLE("round.startable", new String[]{}, Material.LIME_DYE, "&aRunde starten..."),
    /**
     * ROUND_STARTABLE and ROUND_NOT_STARTABLE share the same display text and are told apart only
     * by dye material and lore; ROUND_RUNNING is a third state.
     */
    ROUND_NOT_STARTABLE("round.not_startable", new String[]{
            "§8§m---------------------",
            "§7Erst möglich, wenn:",
            "§8- §cmin. 2 Spieler online",
            "§8- §cSpeedRunner ausgewählt",
            "§8§m---------------------"
    }, Material.RED_DYE, "&cRunde starten..."),
    ROUND_RUNNING("round.running", new String[]{}, Material.YELLOW_DYE, "&eRunde läuft bereits!"),


    /**
     * The semicolon after the last constant closes the constant list; any new item must be added
     * before it.
     */
    BACK_TO_MENU("back_to_menu", new String[]{}, Material.ARROW, "&7zurück zum Hauptmenü");

    private String path;
    private Material material;
    private String[] lore;
    private String itemName;

    /**
     * Stores each argument as given, with no copy or validation, so a null argument would be kept
     * as null.
     */
    ItemsEnum(String path, String[] lore, Material material, String itemName) {
        this.path = path;
        this.lore = lore;
        this.material = material;
        this.itemName = itemName;
    }

    public String getPath() {
        return this.path;
    }

    public Material getMaterial() {
        return this.material;
    }

    /**
     * Returns the stored array itself, so all callers share it, and writing into it changes the
     * lore for every later use of that constant.
     */
    public String[] getLore() {
        return this.lore;
    }

    public String getItemName() { return this.itemName; }

}
