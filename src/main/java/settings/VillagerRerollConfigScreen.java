/*
 * Builds the settings screen: a button that rebinds the start/stop key, a chat logging toggle,
 * five text fields for the tick delays, and a button that saves and returns to the parent. Each
 * button handler changes state and then calls method_25426 again, which rebuilds all widgets so
 * the labels show the new values. The listeningForKey flag links the key button to method_25404,
 * which takes the next key press as the new binding while the flag is set.
 */
package settings;

import java.util.function.Consumer;

import logic.VillagerJobRollerClient;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class VillagerRerollConfigScreen extends VillagerRerollScreen {
    /**
     * This is true between clicking the key button and the next key press handled below. It
     * switches that button's label and makes method_25404 consume keys.
     */
    private boolean listeningForKey = false;

    public VillagerRerollConfigScreen(class_437 parent) {
        super(class_2561.method_43470("\u00A76[VJR]\u00A7r - Settings"), parent);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clicks and key presses run this again, so the old widgets go first.
        method_37067();
        // A zero size leaves the screen without widgets, because the layout below needs a positive
        // width.
        if (field_22789 <= 0 || field_22790 <= 0) return;
        int w = field_22789;
        int cx = w / 2;
        final int btnW = 260;
        final int btnH = 20;
        // This centers a 260-wide column. Rows sit 22 apart, so each 20-high button leaves a
        // 2-pixel gap.
        int x = (w - btnW) / 2;
        int y = 36;
        class_304 startStopKey = VillagerJobRollerClient.getVillagerRerollKey();
        if (startStopKey != null) {
            class_2561 keybindText = listeningForKey
                    ? class_2561.method_43470(tr("villager_job_roller.gui.press_any_key"))
                    : class_2561.method_43470(tr("villager_job_roller.gui.start_stop_key") + " " + startStopKey.method_16007().getString());
            method_37063(class_4185.method_46430(keybindText, b -> {
                listeningForKey = true;
                method_25426();
            }).method_46434(x, y, btnW, btnH).method_46431());
        }
        // y moves on even when there is no key binding, so the rows below keep their place.
        y += 22;
        String chatLogText = tr("villager_job_roller.gui.chat_logging") + " " + (VillagerRerollConfig.isChatLoggingEnabled() ? tr("villager_job_roller.gui.on") : tr("villager_job_roller.gui.off"));
        method_37063(class_4185.method_46430(class_2561.method_43470(chatLogText),
                b -> {
                    VillagerRerollConfig.setChatLoggingEnabled(!VillagerRerollConfig.isChatLoggingEnabled());
                    method_25426();
                }).method_46434(x, y, btnW, btnH).method_46431());
        // The fields start at y = 36 + 22 + 38 + 4 = 100 and the last one sits at 188. fieldX puts
        // them 8 pixels in from the column's right edge, at x + 204.
        y += 38;
        int fieldW = 48;
        int fieldX = x + btnW - fieldW - 8;
        y += 4;
        addDelayField(fieldX, y, fieldW, VillagerRerollConfig.getWaitAfterBreakTicks(), VillagerRerollConfig::setWaitAfterBreakTicksFromString);
        addDelayField(fieldX, y + 22, fieldW, VillagerRerollConfig.getWaitAfterPlaceTicks(), VillagerRerollConfig::setWaitAfterPlaceTicksFromString);
        addDelayField(fieldX, y + 44, fieldW, VillagerRerollConfig.getWaitForTradesTicks(), VillagerRerollConfig::setWaitForTradesTicksFromString);
        addDelayField(fieldX, y + 66, fieldW, VillagerRerollConfig.getCheckOffersWaitTicks(), VillagerRerollConfig::setCheckOffersWaitTicksFromString);
        addDelayField(fieldX, y + 88, fieldW, VillagerRerollConfig.getClickRetryIntervalTicks(), VillagerRerollConfig::setClickRetryIntervalTicksFromString);
        method_37063(class_4185.method_46430(class_2561.method_43470(tr("villager_job_roller.gui.done")), b -> method_25419())
                .method_46434(cx - 50, field_22790 - 28, 100, btnH).method_46431());
    }

    private void addDelayField(int x, int y, int w, int initialTicks, Consumer<String> setter) {
        class_342 f = new class_342(field_22793, x, y, w, 16, class_2561.method_43470(""));
        f.method_47404(class_2561.method_43470(tr("villager_job_roller.gui.placeholder_ticks")));
        f.method_1880(4);
        // A value of 0 shows as empty text, so the placeholder appears instead.
        f.method_1852(initialTicks > 0 ? String.valueOf(initialTicks) : "");
        f.method_1863(setter);
        method_37063(f);
    }

    @Override
    public boolean method_25404(class_11908 keyInput) {
        if (listeningForKey) {
            class_304 k = VillagerJobRollerClient.getVillagerRerollKey();
            // Escape cancels rebinding
            if (keyInput.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
                // Escape only ends listening and leaves the binding as it was.
                listeningForKey = false;
            } else if (k != null) {
                k.method_1422(class_3675.method_15985(keyInput));
                class_304.method_1426();
                // field_1690.method_1640 runs inside a try, so an exception there does not stop
                // listening from ending or the label from refreshing.
                if (field_22787 != null && field_22787.field_1690 != null) {
                    try {
                        field_22787.field_1690.method_1640();
                    } catch (Exception ignored) {
                    }
                }
                listeningForKey = false;
            }
            method_25426();
            // While listening, every key press is consumed here, Escape included, so none of them
            // reaches super.method_25404.
            return true;
        }
        return super.method_25404(keyInput);
    }

    @Override
    public void method_25419() {
        // The config is saved before switching back, so settings changed here, including the key
        // binding string, reach the file. The Done button also ends up here.
        ConfigStorage.save();
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title is drawn after super so it lands on top of whatever super draws, at half the
        // width and y 14.
        context.method_25300(field_22793, tr("villager_job_roller.gui.menu_settings"), field_22789 / 2, 14, 0xFFFFFFFF);
    }
}
