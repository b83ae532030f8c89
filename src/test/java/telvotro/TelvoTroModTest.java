/*
 * Drives the mod through the stub server with a fresh settings file per run, and checks the player
 * line printed by the last command. The checks cover defaults written when no file exists,
 * settings being read, and health set from the level on respawn and on the twentieth tick.
 */
package telvotro;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TelvoTroModTest {
    private static final Path CONFIG = Path.of("config/telvotro.properties");

    // Starts the mod with no settings file when null; gives what the last command prints.
    private static String play(String settings, String... commands) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // The path is relative and shared by every test, so a file left by an earlier run is
        // removed first.
        Files.deleteIfExists(CONFIG);
        if (settings != null) {
            Files.writeString(CONFIG, settings);
        }
        MinecraftServer server = MinecraftServer.start();
        return Arrays.stream(commands).map(server::command).reduce(null, (previous, last) -> last);
    }

    @Test
    void startWithoutConfigWritesDefaultsAndJoinUsesThem() throws Exception {
        assertEquals("A level 12: 6.0 of 6.0\n", play(null, "join A 12"));
        assertEquals(List.of("hearts-per-interval=1.0", "levels-per-interval=5", "starting-hearts=1.0"),
                Files.readAllLines(CONFIG).subList(2, 5).stream().sorted().toList());
    }

    @Test
    void settingsAreReadAndAfterABadValueTheRestDefault() throws Exception {
        String settings = "starting-hearts=2\nlevels-per-interval=0\nhearts-per-interval=3";
        assertEquals("A level 30: 4.0 of 4.0\n", play(settings, "join A 30"));
        // With x as a bad value, the interval settings fall back to 5 and 1 while starting-hearts
        // stays 2: 2 + 30/5 × 1 = 8 hearts, 16.0 health.
        assertEquals("A level 30: 16.0 of 16.0\n", play(settings.replace("=0", "=x"), "join A 30"));
    }

    @Test
    void respawnAndTheTwentiethTickApplyTheLevel() throws Exception {
        assertEquals("A level 0: 2.0 of 2.0\n", play(null, "join A 0", "respawn A"));
        assertEquals("A level 5: 2.0 of 2.0\n", play(null, "join A 0", "xp A 5", "tick 19"));
        assertEquals("A level 5: 3.0 of 4.0\n", play(null, "join A 0", "hurt A 1", "xp A 5", "tick 20"));
    }
}
