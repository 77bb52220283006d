// Stand-in for the game's launcher and Fabric Loader: it creates the client, loads each mod named
// by a fabric.mod.json on the classpath (its English language file, then its client entrypoints),
// then runs one command a line from standard input until the input ends. The current directory is
// the game directory.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public final class Main {
    private static final String HELP = "commands: tick [N], key NAME, roll OFFER[; OFFER]..., hotbar SLOT ITEM,"
        + " offhand ITEM, select SLOT, screen, click I, type I TEXT, scroll AMOUNT";

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            loadMod(JsonParser.parseString(read(url.openStream())).getAsJsonObject());
        }
        for (class_304 binding : KeyBindingHelper.REGISTERED) {
            System.out.println("[client] key binding " + class_2561.method_43471(binding.translationKey()).getString()
                + ": " + binding.method_16007().getString());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.strip());
            try {
                run(client, line.strip().split("\\s+", 2));
            } catch (RuntimeException e) {
                System.out.println("[client] error: " + e.getMessage());
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void loadMod(JsonObject mod) throws Exception {
        String id = mod.get("id").getAsString();
        // Only en_us.json is read here. The game instead loads its language files through resource
        // loading, for the language selected in its options.
        InputStream lang = Main.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json");
        if (lang != null) {
            JsonParser.parseString(read(lang)).getAsJsonObject().entrySet()
                .forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        }
        // Fabric Loader also accepts entrypoint objects that give the class in a value field. This
        // stub reads only plain class-name strings.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = Class.forName(entrypoint.getAsString());
            ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        System.out.println("[client] loaded mod " + id);
    }

    private static void run(class_310 client, String[] command) {
        String arg = command.length > 1 ? command[1] : "";
        class_437 screen = client.field_1755;
        switch (command[0]) {
            case "tick" -> {
                for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0; i--) client.tick();
            }
            case "key" -> {
                class_3675.class_306 key = class_3675.method_15981("key.keyboard." + arg.toLowerCase());
                if (key.equals(class_3675.field_16237)) throw new IllegalArgumentException("no key " + arg);
                if (screen != null) screen.method_25404(new class_11908(key.code()));
                else class_304.press(key);
            }
            case "roll" -> {
                class_1916 list = new class_1916();
                for (String offer : arg.split(";")) list.add(parseOffer(offer));
                client.field_1687.villagers.get(0).queue(list);
            }
            case "hotbar" -> {
                String[] slotAndItem = arg.split("\\s+");
                client.field_1724.method_31548().set(Integer.parseInt(slotAndItem[0]), parseStack("1 " + slotAndItem[1]));
            }
            case "offhand" -> client.field_1724.offhand = parseStack("1 " + arg);
            case "select" -> client.field_1724.method_31548().method_61496(Integer.parseInt(arg));
            case "screen" -> printScreen(screen);
            case "click" -> widget(screen, arg).click();
            case "type" -> {
                String[] indexAndText = arg.split(" ", 2);
                if (!(widget(screen, indexAndText[0]) instanceof class_342 field)) {
                    throw new IllegalArgumentException("widget " + indexAndText[0] + " is no text field");
                }
                field.method_1852(indexAndText.length > 1 ? indexAndText[1] : "");
            }
            case "scroll" -> screenOrFail(screen).method_25401(class_310.WIDTH / 2.0, class_310.HEIGHT / 2.0, 0, Double.parseDouble(arg));
            default -> throw new IllegalArgumentException("unknown command " + command[0] + "; " + HELP);
        }
    }

    private static class_437 screenOrFail(class_437 screen) {
        if (screen == null) throw new IllegalStateException("no screen is open");
        return screen;
    }

    private static Widget widget(class_437 screen, String index) {
        int i = Integer.parseInt(index);
        if (i < 0 || i >= screenOrFail(screen).widgets.size()) throw new IllegalArgumentException("no widget " + index);
        return screen.widgets.get(i);
    }

    private static void printScreen(class_437 screen) {
        if (screen == null) {
            System.out.println("[screen] none");
            return;
        }
        System.out.println("[screen] " + class_2561.shown(screen.title().getString()));
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        context.drawn.stream().distinct().forEach(line -> System.out.println("  " + line));
        for (int i = 0; i < screen.widgets.size(); i++) {
            System.out.println("  [" + i + "] " + screen.widgets.get(i).describe());
        }
    }

    /** COUNT ITEM [+ COUNT ITEM] -> COUNT ITEM. */
    public static class_1914 parseOffer(String offer) {
        String[] costAndResult = offer.split("->");
        if (costAndResult.length != 2) throw new IllegalArgumentException("an offer is COUNT ITEM [+ COUNT ITEM] -> COUNT ITEM: " + offer);
        String[] costs = costAndResult[0].split("\\+");
        Optional<class_9306> second = costs.length > 1 ? Optional.of(new class_9306(parseStack(costs[1]))) : Optional.empty();
        return new class_1914(parseStack(costs[0]), second, parseStack(costAndResult[1]));
    }

    /** COUNT ITEM, the item a word such as paper, or enchanted_book:ID=LEVEL[,ID=LEVEL]. */
    private static class_1799 parseStack(String stack) {
        String[] countAndItem = stack.strip().split("\\s+");
        if (countAndItem.length != 2) throw new IllegalArgumentException("a stack is COUNT ITEM: " + stack);
        String[] itemAndEnchantments = countAndItem[1].split(":", 2);
        class_1792 item = class_1802.byName(itemAndEnchantments[0]);
        if (item == null) throw new IllegalArgumentException("no item " + itemAndEnchantments[0]);
        class_9304 enchantments = new class_9304();
        if (itemAndEnchantments.length > 1) {
            class_2378<class_1887> registry = class_310.method_1551().field_1687.method_30349().method_30530(class_7924.field_41265);
            for (String enchantment : itemAndEnchantments[1].split(",")) {
                String[] idAndLevel = enchantment.split("=");
                String[] id = (idAndLevel[0].contains(":") ? idAndLevel[0] : "minecraft:" + idAndLevel[0]).split(":");
                class_6880<class_1887> entry = registry.entry(class_2960.method_60655(id[0], id[1]));
                if (entry == null || idAndLevel.length != 2) throw new IllegalArgumentException("no enchantment " + enchantment);
                enchantments.add(entry, Integer.parseInt(idAndLevel[1]));
            }
        }
        return new class_1799(item, Integer.parseInt(countAndItem[0]), enchantments);
    }
}
