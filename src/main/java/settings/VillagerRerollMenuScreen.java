/*
 * Shows a two-button hub that opens either the enchantment editor or the settings screen. Each is
 * created with this menu as its parent, so closing it comes back here, while closing the menu
 * returns to its own parent without saving.
 */
package settings;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * [VJR] menu: choose Enchants or Settings. Does not persist on close (Escape/X); config is saved by the sub-screens.
 */
public class VillagerRerollMenuScreen extends VillagerRerollScreen {
	public VillagerRerollMenuScreen(class_437 parent) {
		super(class_2561.method_43470("§6[VJR]§r"), parent);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		if (field_22789 <= 0 || field_22790 <= 0) return;

		int cx = field_22789 / 2;
		this.method_37063(class_4185.method_46430(class_2561.method_43470(tr("villager_job_roller.gui.menu_enchants")), b -> {
			if (this.field_22787 != null) this.field_22787.method_1507(new VillagerRerollEnchantsScreen(this));
		}).method_46434(cx - 100, field_22790 / 2 - 24, 200, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470(tr("villager_job_roller.gui.menu_settings")), b -> {
			if (this.field_22787 != null) this.field_22787.method_1507(new VillagerRerollConfigScreen(this));
		}).method_46434(cx - 100, field_22790 / 2 + 4, 200, 20).method_46431());
	}

	@Override
	public void method_25419() {
		// Do not persist on Escape/X; the sub-screens persist.
		if (this.field_22787 != null) this.field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The title is drawn after super so it appears over the backdrop and buttons.
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_25300(this.field_22793, tr("villager_job_roller.gui.title"), field_22789 / 2, 12, 0xFFFFAA00);
	}
}
