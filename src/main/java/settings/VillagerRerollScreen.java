/*
 * Shared base for the mod's screens: holds the screen to return to and a translation helper. It
 * paints a translucent dark backdrop before the standard widget rendering.
 */
package settings;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Base class for Villager Job Roller GUI screens. Provides shared parent and overlay.
 */
public abstract class VillagerRerollScreen extends class_437 {

	protected final class_437 parent;

	protected VillagerRerollScreen(class_2561 title, class_437 parent) {
		super(title);
		this.parent = parent;
	}

	protected static String tr(String key) {
		ModTranslations.ensureLoaded();
		return ModTranslations.get(key);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xE0101010);
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
