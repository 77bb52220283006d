// Stand-in for the game (Minecraft 1.21.9): Enchantment, with its maximum level; also builds the
// registry of the game's 42 enchantments of 1.21 and their English names.
package net.minecraft;

public final class class_1887 {
    private static final String ENCHANTMENTS = "aqua_affinity=1 bane_of_arthropods=5 binding_curse=1 blast_protection=4"
        + " breach=4 channeling=1 density=5 depth_strider=3 efficiency=5 feather_falling=4 fire_aspect=2"
        + " fire_protection=4 flame=1 fortune=3 frost_walker=2 impaling=5 infinity=1 knockback=2 looting=3 loyalty=3"
        + " luck_of_the_sea=3 lure=3 mending=1 multishot=1 piercing=4 power=5 projectile_protection=4 protection=4"
        + " punch=2 quick_charge=3 respiration=3 riptide=3 sharpness=5 silk_touch=1 smite=5 soul_speed=3"
        + " sweeping_edge=3 swift_sneak=3 thorns=3 unbreaking=3 vanishing_curse=1 wind_burst=3";
    private static final String[] NUMERALS = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    private final int maxLevel;

    private class_1887(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    static class_2378<class_1887> registry() {
        class_2378<class_1887> registry = new class_2378<>();
        for (String entry : ENCHANTMENTS.split(" ")) {
            String[] idAndMax = entry.split("=");
            registry.add(class_2960.method_60655("minecraft", idAndMax[0]), new class_1887(Integer.parseInt(idAndMax[1])));
            StringBuilder name = new StringBuilder();
            for (String word : idAndMax[0].split("_")) {
                boolean small = name.length() > 0 && (word.equals("of") || word.equals("the"));
                name.append(name.length() > 0 ? " " : "").append(small ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
            }
            class_2561.LANGUAGE.put("enchantment.minecraft." + idAndMax[0], name.toString());
        }
        return registry;
    }

    /** The name with the level in Roman numerals, left out for a level-1 enchantment that has no other. */
    public static class_2561 method_8179(class_6880<class_1887> entry, int level) {
        class_2960 id = entry.method_40230().orElseThrow().method_29177();
        String name = class_2561.method_43471("enchantment." + id.method_12836() + "." + id.method_12832()).getString();
        // The level is left out by the same rule as the game, but the result here is plain literal
        // text, while the game colours curses red and other enchantments gray.
        if (level != 1 || entry.value().maxLevel != 1) {
            // Levels past X show as digits here; the game translates each level instead.
            name += " " + (level >= 1 && level <= NUMERALS.length ? NUMERALS[level - 1] : String.valueOf(level));
        }
        return class_2561.method_43470(name);
    }
}
