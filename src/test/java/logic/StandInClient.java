package logic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** Runs the stand-in game client, with this mod, as a user would: a game directory and typed commands. */
public final class StandInClient {

    /** Starts the client in gameDir, types the lines and returns everything it printed. */
    public static String run(Path gameDir, String... lines) throws Exception {
        String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process process = new ProcessBuilder(java, "-cp", classpath, "net.minecraft.Main")
            .directory(gameDir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), out);
        return out;
    }

    public static Path config(Path gameDir) {
        return gameDir.resolve("config/villager_job_roller.json");
    }

    public static void writeConfig(Path gameDir, String json) throws Exception {
        Files.createDirectories(config(gameDir).getParent());
        Files.writeString(config(gameDir), json);
    }

    /** Fails unless the parts stand in out in this order; returns where the last one ends. */
    public static int assertInOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            int found = out.indexOf(part, at);
            assertTrue(found >= 0, "'" + part + "' missing after index " + at + " in:\n" + out);
            at = found + part.length();
        }
        return at;
    }
}
