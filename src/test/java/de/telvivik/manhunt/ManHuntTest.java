package de.telvivik.manhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telvivik.manhunt.Utils.Messages.ItemsEnum;
import de.telvivik.manhunt.Utils.Messages.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the plug-in through the stand-in server's console, as a person would.
class ManHuntTest {

    /**
     * The server prints into this buffer and run() resets it after every call, so text from one
     * batch of lines never leaks into the next assertion.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Replaced on each startServer() call; stopServer() stops whichever server is current, which
     * in the world-reset test is the second one.
     */
    private Server server;

    @BeforeEach
    void startOnAFreshServer() throws Exception {
        // Removing these folders drops Messages.yml, dontedit.yml and world files left by an
        // earlier test, so every test starts from the plug-in's defaults.
        for(String folder : new String[] {"plugins", "world", "world_nether"}) {
            if(new File(folder).exists()) {
                try(Stream<Path> paths = Files.walk(Path.of(folder))) {
                    // Reverse order puts "plugins/ManHunt/Messages.yml" ahead of "plugins/ManHunt"
                    // and that ahead of "plugins", so each folder is already empty when its own
                    // delete runs; File.delete fails without an error on a folder that still has
                    // content.
                    paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
        }
        startServer();
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    private void startServer() throws Exception {
        // Auto-flush sends every printed line into the buffer at once, and UTF-8 keeps umlauts and
        // symbols like •● intact for the comparisons.
        server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
        server.start();
    }

    // What the console printed since the last call, the start included.
    private String run(String... lines) {
        for(String line : lines) {
            server.handle(line);
        }
        String printed = output.toString(StandardCharsets.UTF_8);
        output.reset();
        // handle() prints "[Server] Could not ..." whenever an action throws, for example for a
        // player who is not online or a slot outside the open inventory, so any such line fails
        // the test.
        assertFalse(printed.contains("[Server] Could not"), printed);
        return printed;
    }

    private static void assertPrinted(String printed, String... expected) {
        for(String line : expected) {
            // contains() matches fragments anywhere in the text, so an expected line may be just
            // part of a printed line, and the order of the lines is not checked.
            assertTrue(printed.contains(line), "missing: " + line + "\n" + printed);
        }
    }

    /**
     * Alice joins first and so becomes GameManager; the others join before the menu is used, so
     * they end up as hunters beside the SpeedRunner Bob.
     */
    private void startRound(String... others) {
        run("join Alice", "join Bob");
        for(String other : others) {
            run("join " + other);
        }
        // Slot 13 opens the SpeedRunner prompt, the chat line names Bob, /manhunt reopens the
        // settings and slot 17 starts the round.
        run("Alice /manhunt", "Alice click 13", "Alice chat Bob", "Alice /manhunt", "Alice click 17");
    }

    @Test
    void startWritesTheMessagesAndSetsUpTheLobby() {
        String printed = run("join Alice", "look Alice");
        assertPrinted(printed, "ManHunt V1.0 wird geladen...", "Die Welt world wurde erfolgreich geladen!",
                "world: difficulty NORMAL, border 10.0, time 0, daylight cycle false");
        FileConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins/ManHunt/Messages.yml"));
        // Every Message and every item lore must be written to Messages.yml with its default text;
        // the lore is compared as a list, line by line.
        for(Message message : Message.values()) {
            assertEquals(message.getMessage(), messages.getString(message.getPath()));
        }
        for(ItemsEnum item : ItemsEnum.values()) {
            assertEquals(Arrays.asList(item.getLore()), messages.getList(item.getPath() + ".lore"));
        }
    }

    @Test
    void joinMakesTheFirstPlayerGameManagerAndFloatsEveryoneDown() {
        // wait 1 runs 20 scheduler ticks, which the action bars and the tab names need before look
        // can show them.
        String printed = run("join Alice", "join Bob", "wait 1", "look Alice", "look Bob");
        assertPrinted(printed, "[Alice] •● ManHunt ▌ Du bist aktuell der GameManager.", "[Alice] •● ManHunt ▌ (Nutze /manhunt um Einstellungen zu ändern)",
                "[Bob title] ManHunt | Herzlich Willkommen", "[Alice] [+] Bob",
                "[Alice actionbar] Du bist GameManager (/manhunt)", "[Bob actionbar] Warte auf Alice ...",
                "[Alice look] tab: GameManager | Alice", "[Bob look] tab: ???? | Bob", "[Bob look] bossbar: Das Spiel ist nicht gestartet (1.0)",
                "[Bob look] health: 20.0, effects: [SLOW_FALLING], at world 0.0, 84.0, 0.0 in the air");
        // Only the first player to join is told he is GameManager.
        assertFalse(printed.contains("[Bob] •● ManHunt ▌ Du bist aktuell der GameManager."));
        assertPrinted(run("Bob move", "look Bob"), "[Bob look] health: 20.0, effects: [], at world 0.0, 64.0, 0.0 on the ground");
    }

    @Test
    void manhuntOpensTheSettingsForTheGameManagerOnly() {
        String printed = run("join Alice", "join Bob", "Bob /manhunt", "Alice /manhunt", "look Alice");
        // Bob is refused because he is not GameManager, while Alice gets the settings inventory
        // with the items listed here.
        assertPrinted(printed, "[Bob] •● ManHunt ▌ Du musst der GameManager sein!", "[Alice look] inventory: ManHunt | Einstellungen",
                "slot 9: CLOCK Vorsprung des SpeedRunners / -------------------- / Setze die Zeit", "Aktuell: 1min 30s",
                "slot 11: SKELETON_SKULL Schierigkeit", "Aktuell: NORMAL",
                "slot 13: PLAYER_HEAD Aktueller SpeedRunner (????) (skin http://textures.minecraft.net/texture/badc048a",
                "slot 15: BARRIER Welt neu generieren", "slot 17: RED_DYE Runde starten... / --------------------- / Erst möglich, wenn:");
    }

    @Test
    void headStartMenuChangesMinutesAndSecondsWithinTheirBounds() {
        run("join Alice", "Alice /manhunt", "Alice click 9");
        // From the default 1min 30s, a left click on slot 10 and a right click on slot 14 give
        // 2min 29s.
        assertPrinted(run("Alice click 10", "Alice click 14 right", "look Alice"), "inventory: ManHunt | Vorsprung", "slot 12: CLOCK Aktueller Vorsprung: / -------------------- / 2min 29s");
        // Starting from 2min 29s, 31 rounds move both values further than they can go, so the
        // expected 0min 59s is where minutes and seconds stop at their bounds instead of wrapping
        // around.
        for(int click = 0; click < 31; click++) {
            run("Alice click 14", "Alice click 10 right");
        }
        assertPrinted(run("look Alice"), "Aktueller Vorsprung: / -------------------- / 0min 59s");
        // Shift clicks on both buttons bring the head start back to 1min 30s, the value the
        // settings showed at first.
        assertPrinted(run("Alice click 10 shift", "Alice click 14 shift", "look Alice"), "Aktueller Vorsprung: / -------------------- / 1min 30s");
        // Slot 17 leads from the head start menu back to the settings.
        assertPrinted(run("Alice click 17", "look Alice"), "inventory: ManHunt | Einstellungen");
    }

    @Test
    void difficultyMenuSetsTheWorldsDifficulty() {
        run("join Alice", "Alice /manhunt", "Alice click 11");
        // Slot 11 of the settings opens the difficulty menu, which shows Hard in slot 15.
        assertPrinted(run("look Alice"), "inventory: ManHunt | Schwierigkeit", "slot 15: RED_CONCRETE_POWDER Hard");
        // Choosing Hard returns to the settings and changes both the item's text and the world's
        // own difficulty.
        assertPrinted(run("Alice click 15", "look Alice"), "inventory: ManHunt | Einstellungen", "Aktuell: HARD", "world: difficulty HARD");
    }

    @Test
    void speedRunnerIsChosenByNameInTheChat() {
        run("join Alice", "join Bob", "Alice /manhunt", "Alice click 13");
        // Carl is not online, so the prompt stays open; the lowercase "bob" still selects Bob.
        String printed = run("Alice chat Carl", "Alice chat bob", "Alice /manhunt", "look Alice", "wait 1");
        assertPrinted(printed, "[Alice] •● ManHunt ▌ Der angegebene Spieler ist nicht online! Versuche es erneut.",
                "[Bob] •● ManHunt ▌ Du wurdest von Alice zum SpeedRunner gemacht.", "[Alice] •● ManHunt ▌ der Spieler Alice hat Bob zum SpeedRunner gemacht!",
                "slot 13: PLAYER_HEAD Aktueller SpeedRunner (Bob) (head of Bob)", "slot 17: LIME_DYE Runde starten...",
                "[Bob actionbar] Du bist in der nächsten Runde SpeedRunner.");
        // The names typed as answers are never broadcast as normal chat.
        assertFalse(printed.contains("<Alice>"));
        run("Alice click 13");
        // After /manhunt cancel the prompt is closed, so the same line reaches the others as plain
        // chat.
        assertPrinted(run("Alice /manhunt cancel", "Alice chat Bob"), "[Alice] •● ManHunt ▌ Der Vorgang wurde abgebrochen.", "[Bob] <Alice> Bob");
    }

    @Test
    void roundStartsOnlyWhenReadyThenCountsTheHeadStartAndThePlayTime() {
        // Slot 17 does nothing while no SpeedRunner is set, neither with Alice alone nor after Bob
        // joins.
        assertPrinted(run("join Alice", "Alice /manhunt", "Alice click 17", "join Bob", "Alice /manhunt", "Alice click 17", "look Alice"),
                "inventory: ManHunt | Einstellungen", "bossbar: Das Spiel ist nicht gestartet");
        // Once Bob is chosen the round starts: the menu closes, Alice becomes Hunter, one second
        // takes the head start from 1min 30s to 1min 29s, the border grows from 10 back to
        // 59999968 and the daylight cycle runs.
        assertPrinted(run("Alice click 13", "Alice chat Bob", "Alice /manhunt", "Alice click 17", "wait 1", "look Alice"), "[Alice look] inventory: Crafting", "[Alice look] tab: Hunter | Alice", "[Alice look] bossbar: Wartezeit: 1min 29s",
                "daylight cycle true", "border 5.9999968E7", "[Bob] Versuche so schnell wie möglich den Enderdrachen zu besiegen.");
        // Another 30 seconds leave 1min 29s minus 30s, that is 0min 59s.
        assertPrinted(run("wait 30", "look Bob"), "[Bob look] tab: SpeedRunner | Bob", "bossbar: Wartezeit: 0min 59s");
        // The last 59 seconds of the head start end with a countdown from 5 to 1 and then the
        // start title.
        String printed = run("wait 59");
        assertPrinted(printed, "[Alice title] 5 | Mach dich bereit!", "[Alice title] 1 | Mach dich bereit!", "[Alice title] Los Gehts | Töte Bob");
        // Only the hunters see the countdown; the SpeedRunner Bob gets no titles.
        assertFalse(printed.contains("[Bob title]"));
        // 5 damage leaves Bob 15 of 20 health, so the hunters' bar shows 15 / 20 = 0.75; 62
        // seconds show as 0h 1min 2s.
        assertPrinted(run("Bob damage 5", "wait 62", "look Alice"), "[Alice actionbar] 0h 1min 2s", "[Alice look] bossbar: Herzen von Bob (0.75)");
    }

    @Test
    void lobbyAndHeadStartProtectEveryoneButTheRunningSpeedRunner() {
        run("join Alice", "join Bob");
        // "Bob damage 1 Alice" hurts Bob with Alice as the attacker; the first word of the action
        // is what the server prints, e.g. "[Bob damage] cancelled".
        for(String action : new String[] {"break", "place", "pickup", "hunger", "damage 1", "damage 1 Alice"}) {
            assertPrinted(run("Bob " + action), "[Bob " + action.split(" ")[0] + "] cancelled");
        }
        run("Alice /manhunt", "Alice click 13", "Alice chat Bob", "Alice /manhunt", "Alice click 17");
        // During the head start the hunter Alice is blocked while Bob acts freely; the replace
        // turns "damage 1 Bob" into "damage 1 Alice", so Bob is the one hurt by Alice and that
        // damage goes through.
        for(String action : new String[] {"break", "place", "pickup", "hunger", "damage 1", "damage 1 Bob"}) {
            assertPrinted(run("Alice " + action, "Bob " + action.replace("Bob", "Alice")), "[Alice " + action.split(" ")[0] + "] cancelled", "[Bob " + action.split(" ")[0] + "] done");
        }
        // After the 90 second head start the hunter may act too, and 1 damage takes Alice from 20
        // to 19 health.
        assertPrinted(run("wait 90", "Alice break", "Alice damage 1 Bob"), "[Alice break] done", "[Alice damage] health 19.0");
    }

    @Test
    void gameChatKeepsTheHuntersAmongThemselves() {
        // Carl joins as a second hunter, so hunter chat has two hunters to reach.
        startRound("Carl");
        // Chat starting with @all reaches every player, the SpeedRunner included.
        assertPrinted(run("Carl chat @all hallo"), "[Alice] [@all] Hunter | Carl:  hallo", "[Bob] [@all] Hunter | Carl:  hallo", "[Carl] [@all] Hunter | Carl:  hallo");
        // Without @all, Carl's line reaches only the hunters and Bob's line only Bob, as the
        // assertion below confirms.
        String printed = run("Carl chat links lang", "Bob chat hier");
        assertPrinted(printed, "[Alice] Hunter | Carl: links lang", "[Carl] Hunter | Carl: links lang", "[Bob] SpeedRunner | Bob: hier");
        assertFalse(printed.contains("[Bob] Hunter | Carl") || printed.contains("[Alice] SpeedRunner | Bob"));
    }

    @Test
    void dragonsDeathMakesTheSpeedRunnerWin() {
        startRound();
        // 93 seconds are the 90 second head start plus 3, which is why the dragon falls after 0h
        // 0min 3s.
        assertPrinted(run("wait 93", "dragon"), "[Bob title] Gewonnen | Du hast Minecraft durchgespielt", "[Alice title] Verloren | Bob hat Gewonnen",
                "[Bob] Der Enderdrachen wurde in 0h 0min 3s getötet.", "[Alice] •● ManHunt ▌ Das Spiel ist vorbei!");
    }

    @Test
    void onlyTheSpeedRunnersDeathMakesTheHuntersWin() {
        startRound();
        // Waiting out the head start keeps the damage below from being cancelled.
        run("wait 90");
        // 20 damage kills the hunter Alice, yet no title appears because her death does not end
        // the round.
        assertFalse(run("Alice damage 20").contains("title]"));
        // Bob dies right after the head start, so the time shown is 0h 0min 0s, and he respawns at
        // the world's spawn.
        assertPrinted(run("Bob damage 20"), "[Bob title] Verloren | Du bist gestorben", "[Alice title] Gewonnen | Bob ist gestorben",
                "[Alice] Der SpeedRunner ist in 0h 0min 0s gestorben.", "[Alice] •● ManHunt ▌ Das Spiel ist vorbei!", "[Bob respawn] world 0.0, 64.0, 0.0");
    }

    @Test
    void leavingPassesTheGameManagerOnAndPausesTheRound() {
        // Carl joins as a third player so someone is left to take over once Alice quits.
        run("join Alice", "join Bob", "join Carl", "Alice /manhunt", "Alice click 13", "Alice chat Bob");
        // Bob leaving before the start clears the chosen SpeedRunner and the head shows ????
        // again.
        assertPrinted(run("quit Bob", "Alice /manhunt", "look Alice"), "[Alice] •● ManHunt ▌ Der Aktuelle Speedrunner ist geleaved! Suche einen neuen aus.",
                "[Alice] [-] Bob", "Aktueller SpeedRunner (????)");
        // After the GameManager leaves, one second is enough for Carl, the only player left, to
        // become GameManager.
        assertPrinted(run("quit Alice", "wait 1", "look Carl"), "[Carl] •● ManHunt ▌ Du bist aktuell der GameManager.", "[Carl look] tab: GameManager | Carl");
        // The round starts again with Bob, and wait 1 brings the head start to 1min 29s.
        run("join Bob", "Carl /manhunt", "Carl click 13", "Carl chat Bob", "Carl /manhunt", "Carl click 17", "wait 1");
        // With the SpeedRunner gone the timer stays at 1min 29s through 5 seconds, and the hunter
        // cannot move.
        assertPrinted(run("quit Bob", "wait 5", "Carl move", "look Carl"), "Der Aktuelle Speedrunner ist geleaved! Der Timer wird angehalten", "[Carl move] cancelled",
                "bossbar: Wartezeit: 1min 29s");
        // Bob's return lets the timer run again, so one more second gives 1min 28s.
        assertPrinted(run("join Bob", "wait 1", "look Carl"), "Der SpeedRunner ist wieder anwesend!", "bossbar: Wartezeit: 1min 28s");
    }

    @Test
    void deleteMenuResetsTheWorldOnTheNextStart() throws Exception {
        // The compass in player slot 11 gives the player's own inventory an item; slot 15 of the
        // settings opens the reset confirmation.
        run("join Alice", "join Bob", "Alice give 11 COMPASS", "Alice /manhunt", "Alice click 15");
        // A click on raw slot 29 must leave the confirmation menu open.
        assertPrinted(run("Alice click 29", "look Alice"), "inventory: ManHunt | Welt neu generieren?");
        // Slot 15 of the confirmation leads back to the settings without resetting.
        run("Alice click 15");
        assertPrinted(run("look Alice"), "inventory: ManHunt | Einstellungen");
        // These two paths exist before the reset so that the check after the restart proves the
        // reset removed them.
        new File("world_nether").mkdirs();
        new File("world/level.dat").createNewFile();
        // Confirming with slot 11 kicks every player with the new-world message and stops the
        // server.
        assertPrinted(run("Alice click 15", "Alice click 11"), "[Alice kick] Neue Welt wird erstellt", "[Bob kick] Neue Welt wird erstellt", "[Server] Stopping the server");
        FileConfiguration saved = YamlConfiguration.loadConfiguration(new File("plugins/ManHunt/dontedit.yml"));
        // The reset is only flagged in dontedit.yml here; the next start carries it out.
        assertTrue(saved.getBoolean("isReset"));
        // The second start deletes the old world data and clears the flag again.
        startServer();
        assertFalse(new File("world/level.dat").exists() || new File("world_nether").exists());
        assertFalse(YamlConfiguration.loadConfiguration(new File("plugins/ManHunt/dontedit.yml")).getBoolean("isReset"));
    }
}
