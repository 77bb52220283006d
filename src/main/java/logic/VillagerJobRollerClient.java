/*
 * Registers two key bindings, loads the saved config and reapplies a saved key for the reroll
 * binding, then polls both bindings at the end of every client tick. One binding opens
 * VillagerRerollMenuScreen. The other toggles VillagerRerollStateMachine between start and stop,
 * and the machine is advanced one step per tick while it runs. Static helpers give the rest of the
 * mod coloured console logging and chat output to the local player.
 */
package logic;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import settings.ConfigStorage;
import settings.VillagerRerollMenuScreen;

/**
 * Client entrypoint: mod loggers, keybinds, and tick-driven reroll state machine.
 */
public class VillagerJobRollerClient implements ClientModInitializer {

    public static final String MOD_ID = "villager_job_roller";
    /** Mod logger; warnings and errors are emitted in yellow/red ANSI in the terminal. */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final String ANSI_RESET = "\u001B[0m";
    private static final String ANSI_RED = "\u001B[31m";
    private static final String ANSI_YELLOW = "\u001B[33m";

    /**
     * Only the message text is wrapped in the colour codes; the throwable is passed as a separate
     * argument, so its stack trace is logged without them.
     */
    public static void logWarn(String msg, Throwable t) {
        LOGGER.warn(ANSI_YELLOW + msg + ANSI_RESET, t);
    }

    public static void logError(String msg, Throwable t) {
        LOGGER.error(ANSI_RED + msg + ANSI_RESET, t);
    }

    private static class_304 villagerRerollKey;
    private static class_304 villagerRerollConfigKey;

    @Override
    public void onInitializeClient() {
        // Both bindings default to GLFW R and K. They must be registered before applySavedKeybind
        // runs, because it returns without change while villagerRerollKey is null.
        villagerRerollKey = KeyBindingHelper.registerKeyBinding(
            new class_304("key.villager_job_roller.villager_reroll", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R, class_304.class_11900.field_62556));
        villagerRerollConfigKey = KeyBindingHelper.registerKeyBinding(
            new class_304("key.villager_job_roller.villager_reroll_config", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K, class_304.class_11900.field_62556));

        ConfigStorage.load();
        applySavedKeybind();

        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            // While field_1687 or field_1724 is null, neither binding is polled and the state
            // machine does not advance.
            if (client.field_1687 == null || client.field_1724 == null) return;
            if (villagerRerollConfigKey.method_1436()) {
                client.method_1507(new VillagerRerollMenuScreen(client.field_1755));
            }
            // One key both starts and stops. isRunning is false in IDLE and in FOUND, so pressing
            // it after a match starts a fresh search instead of stopping.
            if (villagerRerollKey.method_1436()) {
                if (VillagerRerollStateMachine.isRunning()) {
                    VillagerRerollStateMachine.stop();
                    showMessage("§6[VJR]§r: stopped.");
                } else {
                    VillagerRerollStateMachine.start();
                    showMessage("§6[VJR]§r: started. Look at the lectern.");
                }
            }
            // The machine ticks after the key checks, so a machine just started takes its first
            // step in this same tick and one just stopped does not.
            if (VillagerRerollStateMachine.isRunning()) {
                VillagerRerollStateMachine.tick();
            }
        });
    }

    /**
     * When field_1724 is null the message is dropped without any output.
     */
    public static void showMessage(String text) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470(text), false);
        }
    }

    /** Chat line in vanilla green, e.g. when a reroll offer matches. */
    public static void showGreenMessage(String text) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470(text).method_27692(class_124.field_1060), false);
        }
    }

    public static class_304 getVillagerRerollKey() {
        return villagerRerollKey;
    }

    /**
     * Rebinds villagerRerollKey to the key name stored in ConfigStorage. It returns unchanged if
     * the stored name or the binding is null, and any exception while resolving the name is
     * swallowed, leaving the current key in place.
     */
    public static void applySavedKeybind() {
        String key = ConfigStorage.getVillagerRerollKeyTranslationKey();
        if (key == null || villagerRerollKey == null) return;
        try {
            class_3675.class_306 inputKey = class_3675.method_15981(key);
            // A null result or field_16237 never replaces the binding, and class_304.method_1426
            // runs only after a real change.
            if (inputKey != null && !inputKey.equals(class_3675.field_16237)) {
                villagerRerollKey.method_1422(inputKey);
                class_304.method_1426();
            }
        } catch (Exception ignored) { }
    }
}
