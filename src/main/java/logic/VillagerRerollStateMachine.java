/*
 * Runs a reroll loop one step per client tick from static state. It finds the targeted block and
 * the villager behind it, breaks the block, places it again from the hotbar or offhand, then opens
 * the villager's trades and checks them. The phase decides the work done on each tick(), and the
 * wait phases count down waitTicks using lengths taken from VillagerRerollConfig.
 * lecternPlacedSinceLastCheck chains the steps: CHECK_TRADES breaks first after a fresh start and
 * opens trades only after a placement. A match leaves the machine in FOUND, while stop(), an
 * exception or a missing job item ends it in IDLE.
 */
package logic;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2815;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_492;

import settings.VillagerRerollConfig;

/**
 * Repeatedly: open trades, parse offers, close, break job block, re-place, re-open trades.
 */
public final class VillagerRerollStateMachine {

    /**
     * IDLE and FOUND do no work in tickPhase, and isRunning is false for both, so the client stops
     * calling tick() in either phase.
     */
    public enum Phase {
        IDLE, CHECK_TRADES, OPENING_TRADES, WAIT_FOR_TRADES, CHECK_OFFERS,
        BREAKING, WAIT_AFTER_BREAK, PLACING, WAIT_AFTER_PLACE, FOUND
    }

    private static Phase phase = Phase.IDLE;
    private static class_2338 targetBlockPos = null;
    /**
     * The starting value is the block CHECK_TRADES requires. Once a target is found it is reread
     * from the world and used both to detect that breaking has finished and to choose the item to
     * place.
     */
    private static class_2248 targetBlock = class_2246.field_16330;
    /** Villager found behind the job block; cleared once its trade screen is closed or opening times out. */
    private static class_1646 targetVillager = null;
    /**
     * Set when a placement has settled; the next CHECK_TRADES clears it and opens trades instead
     * of breaking again.
     */
    private static boolean lecternPlacedSinceLastCheck = false;
    /**
     * Separates the first break call (method_2910) from the calls on later ticks (method_2902)
     * while the block still stands.
     */
    private static boolean breakingStarted = false;
    /**
     * Shared countdown for WAIT_FOR_TRADES, WAIT_AFTER_BREAK and WAIT_AFTER_PLACE; each phase sets
     * it as it is entered.
     */
    private static int waitTicks = 0;
    /**
     * Counts up in CHECK_OFFERS while no offers have been read yet.
     */
    private static int checkOffersWaitTicks = 0;
    /** Slot 40 = offhand. */
    private static final int OFFHAND_SLOT = 40;

    public static boolean isRunning() {
        return phase != Phase.IDLE && phase != Phase.FOUND;
    }

    public static boolean isFound() {
        return phase == Phase.FOUND;
    }

    /**
     * Unlike resetState, start neither calls method_2925 nor closes any screen, and it keeps
     * targetBlock until CHECK_TRADES reads a new one.
     */
    public static void start() {
        phase = Phase.CHECK_TRADES;
        targetBlockPos = null;
        targetVillager = null;
        lecternPlacedSinceLastCheck = false;
        breakingStarted = false;
        checkOffersWaitTicks = 0;
        waitTicks = 0;
    }

    private static void closeMerchantScreenProperly(class_310 mc) {
        // Only acts on a class_492 screen. It sends a class_2815 packet built from the handler's
        // field_7763 when method_1562 is non-null, then clears the screen; any other screen is
        // left open.
        if (mc.field_1755 instanceof class_492 merchantScreen) {
            class_1728 handler = merchantScreen.method_17577();
            if (handler != null && mc.method_1562() != null) {
                mc.method_1562().method_52787(new class_2815(handler.field_7763));
            }
            mc.method_1507(null);
        }
    }

    public static void stop() {
        resetState(class_310.method_1551());
    }

    /**
     * Leaves waitTicks and checkOffersWaitTicks unchanged, which works because every phase that
     * reads them sets them first.
     */
    private static void resetState(class_310 mc) {
        phase = Phase.IDLE;
        targetBlockPos = null;
        targetVillager = null;
        lecternPlacedSinceLastCheck = false;
        breakingStarted = false;
        if (mc.field_1761 != null) {
            mc.field_1761.method_2925();
        }
        closeMerchantScreenProperly(mc);
    }

    public static void tick() {
        class_310 mc = class_310.method_1551();
        // The tick is skipped without any change of phase while field_1724, field_1687 or
        // field_1761 is null.
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1761 == null) return;

        try {
            tickPhase(mc);
        } catch (Exception e) {
            resetState(mc);
            VillagerJobRollerClient.showMessage("§6[VJR]§r error: " + e.getMessage());
            VillagerJobRollerClient.logWarn("[VJR] tick error", e);
        }
    }

    private static void tickPhase(class_310 mc) {
        switch (phase) {
            case IDLE -> { }
            case FOUND -> { }

            case CHECK_TRADES -> {
                class_2338 jobPos = VillagerRerollController.getTargetedJobBlock();
                if (jobPos == null) return;
                // If the block is not field_16330 or no villager is found, the phase simply
                // repeats next tick, so the player can take aim after starting.
                if (!mc.field_1687.method_8320(jobPos).method_27852(class_2246.field_16330)) return;
                class_1646 villager = VillagerRerollController.getVillagerBehindBlock(mc.field_1687, jobPos);
                if (villager == null) return;
                targetBlockPos = jobPos.method_10062();
                targetBlock = mc.field_1687.method_8320(targetBlockPos).method_26204();
                targetVillager = villager;
                // On the first pass after start the flag is false, so the block is broken and
                // placed again before any trades are read.
                if (!lecternPlacedSinceLastCheck) {
                    breakingStarted = false;
                    phase = Phase.BREAKING;
                } else {
                    lecternPlacedSinceLastCheck = false;
                    phase = Phase.OPENING_TRADES;
                }
            }

            case OPENING_TRADES -> {
                if (targetVillager == null) {
                    phase = Phase.CHECK_TRADES;
                    return;
                }
                mc.field_1761.method_2905(mc.field_1724, targetVillager, class_1268.field_5808);
                phase = Phase.WAIT_FOR_TRADES;
                waitTicks = VillagerRerollConfig.getWaitForTradesTicks();
            }

            case WAIT_FOR_TRADES -> {
                if (mc.field_1755 instanceof class_492) {
                    checkOffersWaitTicks = 0;
                    phase = Phase.CHECK_OFFERS;
                    return;
                }
                int retryInterval = VillagerRerollConfig.getClickRetryIntervalTicks();
                // A retry fires when waitTicks is a multiple of the interval. With a wait of 40
                // and an interval of 10, retries fire at 40, 30, 20 and 10, and the phase gives up
                // when the counter reaches 0. An interval of 0 or less turns retries off.
                if (targetVillager != null && retryInterval > 0 && (waitTicks % retryInterval) == 0) {
                    mc.field_1761.method_2905(mc.field_1724, targetVillager, class_1268.field_5808);
                }
                waitTicks--;
                // On timeout CHECK_TRADES runs again. The flag was already cleared when trades
                // were opened, so the search leads to a new break.
                if (waitTicks <= 0) {
                    targetVillager = null;
                    phase = Phase.CHECK_TRADES;
                }
            }

            case CHECK_OFFERS -> {
                class_1916 offers = VillagerRerollController.getOffersFromOpenMerchantScreen(mc);
                // Offers can be missing or empty for a while after the screen opens, so they are
                // waited on before the villager counts as having no match.
                if (offers != null && !offers.isEmpty()) {
                    checkOffersWaitTicks = 0;
                    if (VillagerRerollConfig.isChatLoggingEnabled()) {
                        for (class_1914 offer : offers) {
                            VillagerJobRollerClient.showMessage("§6[VJR]§r " + VillagerRerollController.formatOffer(offer));
                        }
                    }
                    // Matches are taken from the list read above, and the screen is then closed
                    // whether or not anything matched.
                    List<class_1914> matching = VillagerRerollController.getMatchingOffers(offers);
                    closeMerchantScreenProperly(mc);
                    targetVillager = null;
                    // FOUND counts as stopped for isRunning, so the loop ends with the trade
                    // screen already closed and the matches printed in green.
                    if (!matching.isEmpty()) {
                        phase = Phase.FOUND;
                        // Report matching offers as green chat lines.
                        for (class_1914 offer : matching) {
                            VillagerJobRollerClient.showGreenMessage(VillagerRerollController.formatOffer(offer));
                        }
                        return;
                    }
                    breakingStarted = false;
                    phase = Phase.BREAKING;
                    return;
                }
                // With a wait of 5 the counter goes from 0 up to 5 over five ticks, and the sixth
                // tick with no offers gives up.
                if (checkOffersWaitTicks < VillagerRerollConfig.getCheckOffersWaitTicks()) {
                    checkOffersWaitTicks++;
                    return;
                }
                checkOffersWaitTicks = 0;
                // Running out of time without offers is treated like a non-match, and the villager
                // is rerolled by breaking the block.
                closeMerchantScreenProperly(mc);
                targetVillager = null;
                breakingStarted = false;
                phase = Phase.BREAKING;
            }

            case BREAKING -> {
                if (targetBlockPos == null) {
                    phase = Phase.CHECK_TRADES;
                    return;
                }
                // Breaking counts as finished once the block at targetBlockPos is no longer
                // targetBlock. This is checked before any break call, so a block already gone goes
                // straight to the wait.
                if (!mc.field_1687.method_8320(targetBlockPos).method_27852(targetBlock)) {
                    breakingStarted = false;
                    phase = Phase.WAIT_AFTER_BREAK;
                    waitTicks = VillagerRerollConfig.getWaitAfterBreakTicks();
                    return;
                }
                if (!breakingStarted) {
                    // Both calls target face field_11036 and repeat each tick until the block
                    // changes.
                    mc.field_1761.method_2910(targetBlockPos, class_2350.field_11036);
                    breakingStarted = true;
                } else {
                    mc.field_1761.method_2902(targetBlockPos, class_2350.field_11036);
                }
            }

            case WAIT_AFTER_BREAK -> {
                waitTicks--;
                if (waitTicks <= 0) phase = Phase.PLACING;
            }

            case PLACING -> {
                if (targetBlockPos == null) {
                    phase = Phase.CHECK_TRADES;
                    return;
                }
                int slot = findSlotWithJobBlock(mc);
                if (slot < 0) {
                    VillagerJobRollerClient.showMessage("§6[VJR]§r: no " + getBlockName() + " in hotbar or offhand!");
                    // This exit skips resetState, so breaking is not cancelled and the target
                    // fields stay set until the next start.
                    phase = Phase.IDLE;
                    return;
                }
                // placeOn comes from targetBlockPos via method_10074. The click lands on the
                // centre of its top, so a placeOn of (10, 63, 12) gives (10.5, 64, 12.5) on face
                // field_11036.
                class_2338 placeOn = targetBlockPos.method_10074();
                class_243 hitLoc = new class_243(placeOn.method_10263() + 0.5, placeOn.method_10264() + 1, placeOn.method_10260() + 0.5);
                class_3965 hit = new class_3965(hitLoc, class_2350.field_11036, placeOn, false);
                // Using the offhand leaves the hotbar selection alone. For a hotbar slot the
                // selection changes only for this one interaction and is then put back to
                // prevSlot.
                class_1268 hand = (slot == OFFHAND_SLOT) ? class_1268.field_5810 : class_1268.field_5808;
                int prevSlot = mc.field_1724.method_31548().method_67532();
                if (slot != OFFHAND_SLOT) {
                    mc.field_1724.method_31548().method_61496(slot);
                }

                class_1269 result = mc.field_1761.method_2896(mc.field_1724, hand, hit);

                if (slot != OFFHAND_SLOT) {
                    mc.field_1724.method_31548().method_61496(prevSlot);
                }

                // The step counts as done when the result is anything but field_5811 or the block
                // is already back in place; otherwise PLACING is tried again next tick.
                boolean placed = result != class_1269.field_5811;
                if (placed || mc.field_1687.method_8320(targetBlockPos).method_27852(targetBlock)) {
                    phase = Phase.WAIT_AFTER_PLACE;
                    waitTicks = VillagerRerollConfig.getWaitAfterPlaceTicks();
                }
            }

            case WAIT_AFTER_PLACE -> {
                waitTicks--;
                if (waitTicks <= 0) {
                    // Setting the flag makes the next CHECK_TRADES open trades instead of breaking
                    // again.
                    lecternPlacedSinceLastCheck = true;
                    phase = Phase.CHECK_TRADES;
                }
            }
        }
    }

    /** Returns 40 (offhand), 0–8 (hotbar), or -1 if the job item isn't in the offhand or hotbar. */
    private static int findSlotWithJobBlock(class_310 mc) {
        // The item compared is targetBlock's item. The offhand is checked first, so it wins over
        // the hotbar.
        var jobItem = targetBlock.method_8389();

        if (mc.field_1724.method_6079().method_31574(jobItem)) return OFFHAND_SLOT;

        for (int i = 0; i < 9; i++) {
            var stack = mc.field_1724.method_31548().method_5438(i);
            if (stack.method_31574(jobItem)) return i;
        }
        return -1;
    }

    private static String getBlockName() {
        // The item's name, from its method_7876 key, is used in the chat message about a missing block.
        return class_2561.method_43471(targetBlock.method_8389().method_7876()).getString();
    }
}
