/*
 * Holds every chat line, title, action bar and boss bar text of the game as an enum of dotted keys
 * paired with a default string. Each constant is built once by the two-argument constructor, and
 * getPath and getMessage only read the stored pair back. Strings keep '&' or '§' colour prefixes
 * and %...% tokens such as %prefix%, %player% or %playtime% untouched; nothing here replaces them.
 * Boss bar colour and style entries store Bukkit enum names as text so that every entry has the
 * same String type.
 */
package de.telvivik.manhunt.Utils.Messages;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;

public enum Message {

    /**
     * PREFIX is the only entry written fully with '§' codes, and many other messages start with
     * the %prefix% token instead of repeating this text.
     */
    PREFIX("prefix", "§c•§4● §cManHunt §8▌ "),
    JOIN_MESSAGE("joinMessage", "&8[&a+&8] &7%player%"),
    QUIT_MESSAGE("quitMessage", "&8[&c-&8] &7%player%"),




    /**
     * The pause and ingame variants split one event, the speedrunner leaving, by game phase, with
     * different consequences spelled out in each text.
     */
    SPEEDRUNNER_LEAVED_PAUSE("speedRunner.leaved.pause", "%prefix%&cDer Aktuelle Speedrunner ist geleaved! Suche einen neuen aus."),
    SPEEDRUNNER_LEAVED_INGAME("speedRunner.leaved.ingame", "%prefix%&c&lDer Aktuelle Speedrunner ist geleaved! &cDer Timer wird angehalten, bis der Spieler wieder Online ist."),
    SPEEDRUNNER_WIN_TITLE("speedRunner.win.title", "&aGewonnen"),
    SPEEDRUNNER_WIN_SUBTITLE("speedRunner.win.subTitle", "&7Du hast Minecraft durchgespielt"),
    SPEEDRUNNER_WIN_MESSAGE("speedRunner.win.message", "&dDer &5Enderdrachen &dwurde in &5%playtime% &dgetötet."),
    SPEEDRUNNER_LOSE_TITLE("speedRunner.lose.title", "&cVerloren"),
    SPEEDRUNNER_LOSE_SUBTITLE("speedRunner.lose.subTitle", "&7Du bist gestorben"),
    SPEEDRUNNER_PREFIX("speedRunner.prefix", "&cSpeedRunner &8| &c%player%"),
    /**
     * The four description entries form one block read line by line; line3 holds a single space
     * rather than an empty string, so it stays a visible blank line.
     */
    SPEEDRUNNER_DESCRIPTION_L1("speedRunner.description.line1", "&7Deine Aufgabe&8:"),
    SPEEDRUNNER_DESCRIPTION_L2("speedRunner.description.line2", "§cVersuche so schnell wie möglich den Enderdrachen zu besiegen. Dabei ist jedoch wichtig, dass du nicht Stirbst! Deine Gegner, die §eHunter §cversuchen dich zu Töten und so davon abzuhalten den Enderdrachen zu besiegen. Mit einem §lKompass §chaben sie die Möglichkeit dich zu verfolgen."),
    SPEEDRUNNER_DESCRIPTION_L3("speedRunner.description.line3", " "),
    SPEEDRUNNER_DESCRIPTION_L4("speedRunner.description.line4", "&e&lViel Erfolg"),
    SPEEDRUNNER_ACTIONBAR("speedRunner.actionBar", "&7Du bist in der nächsten Runde &cSpeedRunner&7."),
    /**
     * SPEEDRUNNER_SET is worded to the chosen player, while SPEEDRUNNER_SET_FORALL names both
     * %gamemanager% and %speedrunner% for everyone else.
     */
    SPEEDRUNNER_SET("speedRunner.set", "%prefix%&aDu wurdest von &l%gamemanager% &azum &cSpeedRunner &agemacht."),
    SPEEDRUNNER_SET_FORALL("speedRunner.setForAll", "%prefix%&7der Spieler &a%gamemanager% &7hat &c%speedrunner% &7zum &c&lSpeedRunner &7gemacht!"),

    /**
     * Win and lose entries come in title and subtitle pairs, and some mix '§' and '&' prefixes
     * within the same group.
     */
    HUNTER_WIN_TITLE("hunter.win.title", "§aGewonnen"),
    HUNTER_WIN_SUBTITLE("hunter.win.subTitle", "&c%speedrunner% &7ist gestorben"),
    HUNTER_WIN_MESSAGE("hunter.win.message", "&cDer SpeedRunner ist in &4%playtime% &cgestorben."),
    HUNTER_LOSE_TITLE("hunter.lose.title", "&cVerloren"),
    HUNTER_LOSE_SUBTITLE("hunter.lose.subTitle", "&c%speedrunner% &7hat Gewonnen"),
    HUNTER_PREFIX("hunter.prefix", "&eHunter &8| &e%player%"),
    HUNTER_DESCRIPTION_L1("hunter.description.line1", "&7Deine Aufgabe&8:"),
    HUNTER_DESCRIPTION_L2("hunter.description.line2", "§eVersuche den §cSpeedRunner §edavon abzuhalten den Enderdrachen zu besiegen, indem du ihn Tötest. Crafte dir einen §lKompass§e, um die Suche zu erleichtern."),
    HUNTER_DESCRIPTION_L3("hunter.description.line3", " "),
    HUNTER_DESCRIPTION_L4("hunter.description.line4", "&e&lViel Erfolg"),
    HUNTER_START_TITLE("hunter.start.title", "&aLos Gehts"),
    HUNTER_START_SUBTITLE("hunter.start.subTitle", "&7Töte %speedrunner%"),

    GAMEMANAGER_ROUNDEND("gameManager.gameEnd", "%prefix%&cDas Spiel ist vorbei! Um eine Neue Runde zu starten, musst du eine neue Welt generieren!"),
    GAMEMANAGER_IS_MESSAGE("gameManager.is.message", "%prefix%&aDu bist aktuell der &lGameManager&a."),
    GAMEMANAGER_IS_INFO("gameManager.is.info", "%prefix%&8(&7Nutze &a/manhunt &7um Einstellungen zu ändern&8)"),
    GAMEMANAGER_IS_FORALL("gameManager.is.forAll", "%prefix%&7Der Spieler &e%gamemanager% &7ist der &a&lGameManager&7."),

    GAMEMANAGER_PREFIX("gameManager.prefix", "&aGameManager &8| &a%player%"),
    GAMEMANAGER_ACTIONBAR("gameManager.actionBar", "&7Du bist &aGameManager &8(&7/manhunt&8)"),

    GAMEMANAGER_PLAYEROFFLINE("gameManager.player_offline", "%prefix%&cDer angegebene Spieler ist nicht online! Versuche es erneut."),
    GAMEMANAGER_CANCEL("gameManager.cancel", "%prefix%&cDer Vorgang wurde abgebrochen."),
    GAMEMANAGER_EDIT_INGAME("gameManager.edit.ingame", "%prefix%&cDas kannst du nur vor dem Spiel bearbeiten!"),
    GAMEMANAGER_EDIT_SPEEDRUNNER_MESSAGE("gameManager.edit.speedRunner.message", "%prefix%&cSchreibe den neuen &lSpeedRunner &cmit Namen in den Chat."),
    GAMEMANAGER_EDIT_SPEEDRUNNER_INFO("gameManager.edit.speedRunner.info", "&8(&7möchtest du Abbrechen, benutze &9/manhunt cancel&8)"),

    /**
     * ALLPLAYERS_PREFIX mirrors the role prefixes above with the same "name | %player%" layout,
     * using a placeholder label for players who have no role yet.
     */
    ALLPLAYERS_PREFIX("allPlayers.prefix", "&7???? &8| &7%player%"),
    ALLPLAYERS_ACTIONBAR("allPlayers.actionBar", "&7Warte auf &a%gamemanager% &7..."),

    /**
     * The embedded \n sequences split the kick text into separate lines, with an empty line
     * between heading and hint.
     */
    ALLPLAYERS_KICK("allPlayers.kickMessage", "&c&lNeue Welt wird erstellt\n\n&cBitte versuche in wenigen Minuten neu zu Connecten"),

    ALLPLAYERS_NOGAMEMANAGER("allPlayers.noGameManager", "%prefix%&cDu musst der GameManager sein!"),



    WAITTIME_BOSSBAR_TITLE("waitTime.bossbar.title", "&cWartezeit: %waittime%"),
    /**
     * name() turns BarColor.RED into the string "RED"; BarColor.valueOf on that text gives back
     * the constant, so a changed value must stay a valid constant name.
     */
    WAITTIME_BOSSBAR_COLOR("waitTime.bossbar.color", BarColor.RED.name()),
    WAITTIME_BOSSBAR_STYLE("waitTime.bossbar.style", BarStyle.SEGMENTED_6.name()),

    /**
     * The title shows only %waitseconds%, with no minutes part, unlike the wait-time item lore
     * that shows both.
     */
    WAITTIME_TITLE_TITLE("waitTime.title.title", "&c%waitseconds%"),
    WAITTIME_TITLE_SUBTITLE("waitTime.title.subTitle", "&7Mach dich bereit!"),



    INGAME_BOSSBAR_TITLE("ingame.bossbar.title", "&7Herzen von &c%speedrunner%"),
    INGAME_BOSSBAR_COLOR("ingame.bossbar.color", BarColor.RED.name()),
    INGAME_BOSSBAR_STYLE("ingame.bossbar.style", BarStyle.SEGMENTED_6.name()),
    INGAME_ACTIONBAR("ingame.actionBar", "&c%playtime%"),



    WELCOME_TITLE("welcome.title", "§cManHunt"),
    WELCOME_SUBTITLE("welcome.subTitle", "§7Herzlich Willkommen"),
    WELCOME_BOSSBAR_TITLE("welcome.bossbar.title", "&c&lDas Spiel ist nicht gestartet"),
    WELCOME_BOSSBAR_COLOR("welcome.bossbar.color", BarColor.RED.name()),
    WELCOME_BOSSBAR_STYLE("welcome.bossbar.style", BarStyle.SEGMENTED_6.name()),

    /**
     * Inventory titles share the "ManHunt | ..." form and map one to one onto the menu groups in
     * ItemsEnum.
     */
    INVENTORY_MAIN("inventory.mainTitle", "&cManHunt &8| &7Einstellungen"),
    INVENTORY_WAITTIME("inventory.waitTimeTitle", "&cManHunt &8| &7Vorsprung"),
    INVENTORY_DIFFICULTY("inventory.difficultyTitle", "&cManHunt &8| &7Schwierigkeit"),
    INVENTORY_DELETE("inventory.deleteTitle", "&cManHunt &8| &7Welt neu generieren?");



    /**
     * Both fields are set only in the constructor and never reassigned anywhere in the enum.
     */
    private String path;
    private String message;
    Message(String path, String message) {
        this.path = path;
        this.message = message;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Returns the built-in default text exactly as declared, with colour prefixes and placeholders
     * still raw.
     */
    public String getMessage() {
        return this.message;
    }
}
