/*
 * Builds a scrollable two-column editor for per-enchantment villager settings from the current
 * world's enchantment registry. It skips ids the config excludes and orders the rest by the
 * configured order, then by display name. Each visible entry gets a checkbox, an optional level
 * box and a price box, and their callbacks write straight into VillagerRerollConfig. Scrolling
 * changes scrollOffset and re-runs init to rebuild the widgets. getScrollInfo recomputes the same
 * layout numbers for init, the wheel handler and the scroll bar, and closing saves through
 * ConfigStorage before returning to the parent screen.
 */
package settings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10799;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Sub-window: enchantments list (checkbox + level + price). Layout: two columns; each entry has checkbox first, then "Level" value and "Price" value with headers above. Opened from the [VJR] menu.
 * Supports scrolling with mouse wheel when the list of enchantments is long.
 */
public class VillagerRerollEnchantsScreen extends class_437 {
	private static final int LEVEL_BOX_WIDTH = 32;
	private static final int PRICE_BOX_WIDTH = 32;
	/** Top of scrollable list. */
	private static final int LIST_TOP = 44;
	private static final int ROW_HEIGHT = 20;
	private static final int EMERALD_SIZE = 16;
	private static final class_2960 EMERALD_TEXTURE = class_2960.method_60655("villager_job_roller", "media/emerald.png");
	private static final int BOOK_ICON_SIZE = 16;
	private static final class_2960 ENCHANTED_BOOK_TEXTURE = class_2960.method_60655("villager_job_roller", "media/enchanted_book.png");

	private List<EnchantmentEntry> allEntries = null;  // Initialized in init() with registry access
	private int scrollOffset = 0;  // Rows scrolled (each step skips two entries)
	private final class_437 parent;

	public VillagerRerollEnchantsScreen(class_437 parent) {
		super(class_2561.method_43470("§6[VJR]§r - Enchants"));
		this.parent = parent;
	}

	/**
	 * Makes sure translations are loaded before every lookup, so the helper works whichever screen
	 * is opened first.
	 */
	private static String tr(String key) {
		ModTranslations.ensureLoaded();
		return ModTranslations.get(key);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Runs before any widget is added, so each re-run (also triggered by scrolling) starts
		// from an empty widget set.
		method_37067();
		// With no size yet, nothing is added, not even the Done button.
		if (field_22789 <= 0 || field_22790 <= 0) return;

		int padding = 12;
		// Example: width 400 gives colWidth (400-24-16)/2 = 180 and rightX 200; the right column
		// ends at 380, leaving room for the scroll bar at x 390.
		int colWidth = (field_22789 - padding * 2 - 16) / 2;
		int leftX = padding;
		int rightX = padding + colWidth + 8;

		// Without a loaded world there is no registry, so no entries are shown and rendering
		// prints the join-world hint instead.
		if (this.field_22787 != null && this.field_22787.field_1687 != null) {
			// Get enchantment list (initialize once)
			if (allEntries == null) {
				// The registry comes from the world's registry manager, so the list reflects the
				// enchantments of the world the player is in.
				class_2378<class_1887> registry = this.field_22787.field_1687.method_30349().method_30530(class_7924.field_41265);
				// Use LinkedHashMap to avoid duplicates when config has the same id twice
				Map<String, EnchantmentEntry> entriesById = new LinkedHashMap<>();
				for (Map.Entry<class_5321<class_1887>, class_1887> entry : registry.method_29722()) {
					class_2960 id = entry.getKey().method_29177();
					String enchantmentId = id.toString();
					if (VillagerRerollConfig.getNonVillagerEnchantments().contains(enchantmentId)) continue;
					// Example: id "minecraft:sharpness" gives key
					// "enchantment.minecraft.sharpness"; if no translation exists the lookup
					// returns the key itself and the name falls back to "sharpness".
					String enchantmentKey = "enchantment." + id.method_12836() + "." + id.method_12832();
					String displayName = class_2561.method_43471(enchantmentKey).getString();
					if (displayName.equals(enchantmentKey)) displayName = id.method_12832();
					entriesById.put(enchantmentId, new EnchantmentEntry(enchantmentId, displayName));
				}
				// Apply custom order; then append any enchantments not in the order list (sorted by name)
				allEntries = new ArrayList<>();
				for (String orderedId : VillagerRerollConfig.getEnchantmentOrder()) {
					EnchantmentEntry entry = entriesById.get(orderedId);
					if (entry != null) {
						allEntries.add(entry);
						// Removing the id means a second occurrence in the order list finds
						// nothing, so each entry is added once.
						entriesById.remove(orderedId);
					}
				}
				List<EnchantmentEntry> remaining = new ArrayList<>(entriesById.values());
				// Names are compared ignoring case, so "aqua" and "Bane" sort alphabetically
				// rather than by character code.
				remaining.sort(Comparator.comparing(e -> e.displayName, String.CASE_INSENSITIVE_ORDER));
				allEntries.addAll(remaining);
			}

			ScrollInfo scrollInfo = getScrollInfo();
			if (scrollInfo != null) {
				// Clamps the offset when the window has grown and fewer rows need scrolling.
				scrollOffset = Math.min(scrollOffset, scrollInfo.maxScroll);
				int startIndex = scrollOffset * 2;
				int entriesToShow = Math.min(scrollInfo.maxShow, allEntries.size() - startIndex);
				// The visible slice is split column-major: with 7 entries, 4 go in the left column
				// and 3 in the right.
				int halfCount = (entriesToShow + 1) / 2;

				for (int localIndex = 0; localIndex < entriesToShow; localIndex++) {
					int actualIndex = startIndex + localIndex;
					EnchantmentEntry entry = allEntries.get(actualIndex);
					String id = entry.id;
					int col = localIndex < halfCount ? 0 : 1;
					// Example: 10 entries shown gives halfCount 5, so localIndex 7 lands in the
					// right column, row 2.
					int row = localIndex < halfCount ? localIndex : localIndex - halfCount;
					int x = col == 0 ? leftX : rightX;
					int y = LIST_TOP + row * ROW_HEIGHT;
					boolean hasMultipleLevels = VillagerRerollConfig.hasEnchantmentMultipleLevels(id);
					// Reserves space for the price box, the level box when shown, and a 10 px gap.
					// With x 12 and colWidth 180 the checkbox is 106 wide, or 138 without a level
					// box.
					int checkboxRight = x + colWidth - (hasMultipleLevels ? LEVEL_BOX_WIDTH : 0) - PRICE_BOX_WIDTH - 10;
					class_4286 cb = class_4286.method_54787(class_2561.method_43470(entry.displayName), this.field_22793)
						.method_54789(x, y)
						.method_61131(checkboxRight - x)
						.method_54794(VillagerRerollConfig.isEnchantmentSelected(entry.id))
						.method_54791((checkbox, checked) -> VillagerRerollConfig.setEnchantmentSelected(id, checked))
						.method_54788();
					method_37063(cb);

					// Places the level box 4 px left of the price box; with x 12 and colWidth 180
					// that is x 124, and the price box starts at x 160.
					int levelBoxX = x + colWidth - LEVEL_BOX_WIDTH - PRICE_BOX_WIDTH - 4;
					if (hasMultipleLevels) {
						class_342 levelBox = new class_342(this.field_22793, levelBoxX, y, LEVEL_BOX_WIDTH, 14, class_2561.method_43470(tr("villager_job_roller.gui.level")));
						int maxLevel = VillagerRerollConfig.getEnchantmentDefaultLevel(id);
						// Placeholder shows the allowed range, e.g. "1-5" when the default level
						// is 5.
						levelBox.method_47404(class_2561.method_43470(maxLevel <= 1 ? "1" : "1-" + maxLevel));
						levelBox.method_1852(levelFromConfig(entry.id));
						levelBox.method_1880(3);
						// Every keystroke is passed to the config as raw text; parsing happens
						// there.
						levelBox.method_1863(val -> VillagerRerollConfig.setEnchantmentLevelFromString(id, val));
						method_37063(levelBox);
					}

					class_342 priceBox = new class_342(this.field_22793, x + colWidth - PRICE_BOX_WIDTH, y, PRICE_BOX_WIDTH, 14, class_2561.method_43470(tr("villager_job_roller.gui.price")));
					priceBox.method_47404(class_2561.method_43470(tr("villager_job_roller.gui.placeholder_price")));
					priceBox.method_1852(priceFromConfig(entry.id));
					// Two characters limit typed prices to at most 99.
					priceBox.method_1880(2);
					priceBox.method_1863(val -> VillagerRerollConfig.setEnchantmentMaxPriceFromString(id, val));
					method_37063(priceBox);
				}
			}
		}

		// Added even without a world so the screen can always be left; the button goes through
		// method_25419 and therefore saves.
		this.method_37063(class_4185.method_46430(class_2561.method_43470(tr("villager_job_roller.gui.done")), b -> this.method_25419())
			.method_46434(field_22789 / 2 - 50, field_22790 - 28, 100, 20)
			.method_46431());
	}

	private record EnchantmentEntry(String id, String displayName) {}

	/** Compute list area and row stats again (same as in init). */
	private ScrollInfo getScrollInfo() {
		// Null when there is no world or no entries; every caller treats null as "nothing to
		// scroll or lay out".
		if (allEntries == null || allEntries.isEmpty()) return null;
		int listBottom = field_22790 - 40;
		int listAreaHeight = listBottom - LIST_TOP;
		// Example: height 240 gives listBottom 200 and an area of 156 px, so 7 rows per column and
		// 14 entries per page. At least one row is kept on tiny windows.
		int maxRowsPerColumn = Math.max(1, listAreaHeight / ROW_HEIGHT);
		int maxShow = maxRowsPerColumn * 2;
		int total = allEntries.size();
		// Each scroll step moves two entries, so the overflow is halved and rounded up: 25 entries
		// with 14 per page gives (25-14+1)/2 = 6, and offset 6 starts at entry 12 and shows the
		// last 13.
		int maxScroll = Math.max(0, (total - maxShow + 1) / 2);
		return new ScrollInfo(listBottom, listAreaHeight, maxRowsPerColumn, maxShow, total, maxScroll);
	}

	private record ScrollInfo(int listBottom, int listAreaHeight, int maxRowsPerColumn, int maxShow, int totalEntries, int maxScroll) {}

	/** Scroll list with mouse wheel when there are more entries than fit in the panel. */
	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		ScrollInfo info = getScrollInfo();
		if (info != null && info.maxScroll > 0) {
			// Only the sign is used, so each wheel event moves exactly one row regardless of its
			// magnitude.
			int delta = verticalAmount > 0 ? -1 : 1;  // Scroll up = see earlier (decrease offset), down = later
			scrollOffset = Math.max(0, Math.min(info.maxScroll, scrollOffset + delta));
			// Re-running init rebuilds the widgets for the new slice; their values come back from
			// the config.
			method_25426();
			return true;
		}
		// When nothing can scroll, the event falls through to the default handling.
		return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
	}

	private static String levelFromConfig(String id) {
		int v = VillagerRerollConfig.getEnchantmentLevel(id);
		// Zero or negative means unset; the box is left empty so its placeholder shows.
		return v <= 0 ? "" : String.valueOf(v);
	}

	private static String priceFromConfig(String id) {
		int v = VillagerRerollConfig.getEnchantmentMaxPrice(id);
		return v <= 0 ? "" : String.valueOf(v);
	}

	/** Persist enchant config to file (called on Done and when closing via ESC/X). */
	@Override
	public void method_25419() {
		// Saves before switching screens; the Done button also ends here.
		ConfigStorage.save();
		if (this.field_22787 != null) this.field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The dark backdrop is drawn first, so the widgets drawn by super at the end appear on
		// top.
		context.method_25294(0, 0, field_22789, field_22790, 0xE0101010);
		context.method_25300(this.field_22793, tr("villager_job_roller.gui.menu_enchants"), field_22789 / 2, 12, 0xFFFFFFFF);
		context.method_51433(this.field_22793, tr("villager_job_roller.gui.subtitle"), 12, 24, 0xFFA0A0A0, false);

		int padding = 12;
		int colWidth = (field_22789 - padding * 2 - 16) / 2;
		int leftX = padding;
		int rightX = padding + colWidth + 8;
		int emeraldOffset = 8;  // Emerald next to price box
		int bookIconY = 22;  // Icon row above the "Level"/"Price" column headers (y=34)

		// Enchanted book icon above left checkbox
		context.method_25290(class_10799.field_56883, ENCHANTED_BOOK_TEXTURE, leftX, bookIconY, 0, 0, BOOK_ICON_SIZE, BOOK_ICON_SIZE, 16, 16);

		// Enchanted book icon above right checkbox, emeralds above both price columns
		context.method_25290(class_10799.field_56883, ENCHANTED_BOOK_TEXTURE, rightX, bookIconY, 0, 0, BOOK_ICON_SIZE, BOOK_ICON_SIZE, 16, 16);
		// Same x as the price boxes built in init, so the icons sit over their columns.
		int leftPriceX = leftX + colWidth - PRICE_BOX_WIDTH;
		int rightPriceX = rightX + colWidth - PRICE_BOX_WIDTH;
		context.method_25290(class_10799.field_56883, EMERALD_TEXTURE, leftPriceX + emeraldOffset, bookIconY, 0, 0, EMERALD_SIZE, EMERALD_SIZE, 16, 16);
		context.method_25290(class_10799.field_56883, EMERALD_TEXTURE, rightPriceX + emeraldOffset, bookIconY, 0, 0, EMERALD_SIZE, EMERALD_SIZE, 16, 16);

		// Column headers for Level and Price (aligned with text boxes)
		String levelLabel = tr("villager_job_roller.gui.level");
		String priceLabel = tr("villager_job_roller.gui.price");
		// Matches levelBoxX in init; the header is drawn even when no visible entry has a level
		// box.
		int lx = leftX + colWidth - LEVEL_BOX_WIDTH - PRICE_BOX_WIDTH - 4;
		context.method_51433(this.field_22793, levelLabel, lx, 34, 0xFFFFFF88, false);
		context.method_51433(this.field_22793, priceLabel, leftX + colWidth - PRICE_BOX_WIDTH, 34, 0xFF88FF88, false);
		context.method_51433(this.field_22793, levelLabel, rightX + colWidth - LEVEL_BOX_WIDTH - PRICE_BOX_WIDTH - 4, 34, 0xFFFFFF88, false);
		context.method_51433(this.field_22793, priceLabel, rightX + colWidth - PRICE_BOX_WIDTH, 34, 0xFF88FF88, false);

		if (this.field_22787 != null && this.field_22787.field_1687 == null) {
			context.method_25300(this.field_22793, tr("villager_job_roller.gui.join_world"), field_22789 / 2, field_22790 / 2 - 20, 0xFFFF8888);
		}

		// Draw scroll bar when list is scrollable
		ScrollInfo scroll = getScrollInfo();
		if (scroll != null && scroll.maxScroll > 0 && scroll.listAreaHeight > 0) {
			// Rows needed per column, rounded up: 25 entries need 13.
			int totalColumnRows = (scroll.totalEntries + 1) / 2;
			// Thumb size is the visible share of the track, at least 20 px. Example: 156 * 7 / 13
			// = 84.
			int thumbHeight = Math.max(20, (scroll.listAreaHeight * scroll.maxRowsPerColumn) / Math.max(1, totalColumnRows));
			// The product is computed as long before dividing. At the last offset the thumb
			// touches listBottom: 44 + 6 * (156 - 84) / 6 = 116, ending at 200.
			int thumbY = LIST_TOP + (int) ((long) scrollOffset * (scroll.listAreaHeight - thumbHeight) / scroll.maxScroll);
			int barX = field_22789 - 10;
			context.method_25294(barX, LIST_TOP, barX + 6, scroll.listBottom, 0xFF404040);
			context.method_25294(barX, thumbY, barX + 6, Math.min(scroll.listBottom, thumbY + thumbHeight), 0xFF808080);
		}

		// Widgets are drawn last so they sit above the backdrop, icons and headers.
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
