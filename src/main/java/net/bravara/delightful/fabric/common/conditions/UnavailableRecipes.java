package net.bravara.delightful.fabric.common.conditions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.bravara.delightful.Delightful;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

/**
 * Recipes that can never load, found by scanning the recipe files shipped in Delightful's own jar,
 * and the advancement references to them made inert.
 */
public final class UnavailableRecipes {

    /** Recipe ids whose load conditions always fail. */
    private static volatile Set<String> unavailable;

    /** Every {@code delightful:} recipe id shipped in the jar. */
    private static volatile Set<String> shippedOwn;

    private UnavailableRecipes() {}

    /** The trigger of an advancement criterion that unlocks recipes. */
    private static final String UNLOCK = "minecraft:recipe_unlocked";

    /**
     * Returns the advancement with every unlock criterion naming an unavailable recipe replaced by an
     * impossible one, and unavailable recipes removed from its rewards. The original is returned
     * untouched when nothing changes; otherwise a modified copy is returned.
     */
    static JsonObject strip(JsonObject advancement, Identifier file) {
        // The recipe sets must be loaded before any criterion or reward is checked.
        load();
        JsonObject out = null;

        if (advancement.get("criteria") instanceof JsonObject criteria) {
            // The loop iterates the original while writing into the copy, so the map being
            // iterated is never modified.
            for (Map.Entry<String, JsonElement> criterion : criteria.entrySet()) {
                if (criterion.getValue() instanceof JsonObject c
                        && UNLOCK.equals(stringOr(c.get("trigger")))
                        && c.get("conditions") instanceof JsonObject conds && namesUnavailable(conds.get("recipe"))) {
                    // The copy is made on the first change only, so an advancement needing no
                    // change is returned as the same instance.
                    if (out == null) out = advancement.deepCopy();
                    JsonObject impossible = new JsonObject();
                    impossible.addProperty("trigger", "minecraft:impossible");
                    // The criterion keeps its key, so requirements naming it stay valid, but it
                    // can never be met.
                    out.getAsJsonObject("criteria").add(criterion.getKey(), impossible);
                }
            }
        }

        if (advancement.get("rewards") instanceof JsonObject rewards
                && rewards.get("recipes") instanceof JsonArray recipes) {
            JsonArray kept = new JsonArray();
            // Non-string entries read as null and are therefore kept.
            for (JsonElement r : recipes)
                if (!isUnavailable(stringOr(r))) kept.add(r);
            // The sizes differ only when at least one reward recipe was dropped.
            if (kept.size() != recipes.size()) {
                if (out == null) out = advancement.deepCopy();
                out.getAsJsonObject("rewards").add("recipes", kept);
            }
        }

        if (out == null) return advancement;

        Delightful.getLogger()
                .debug("[delightful] advancement {}: references to recipes that cannot exist made inert", file);
        return out;
    }

    /** Whether a single recipe id, or any id in an array, is unavailable. */
    private static boolean namesUnavailable(JsonElement recipes) {
        if (recipes == null) return false;

        if (recipes.isJsonArray()) {
            for (JsonElement r : recipes.getAsJsonArray())
                if (isUnavailable(stringOr(r))) return true;
            return false;
        }
        return isUnavailable(stringOr(recipes));
    }

    /**
     * A recipe id that never loads, or a {@code delightful:} id the jar does not ship. Tag references
     * ({@code #...}) and {@code null} are never unavailable.
     */
    static boolean isUnavailable(String id) {
        // Tag references and non-string values are checked before load, so they never trigger the
        // scan.
        if (id == null || id.startsWith("#")) return false;

        load();
        // && binds tighter than ||. "delightful:x" is unavailable if it never loads or the jar
        // lacks it, while other ids count only if their file never loads.
        return unavailable.contains(id) || id.startsWith("delightful:") && !shippedOwn.contains(id);
    }

    private static String stringOr(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** Scans the recipe files under the jar's {@code data} and overrides pack once. */
    private static void load() {
        // Double-checked locking. unavailable is assigned after shippedOwn, so once it is non-null
        // both sets are ready.
        if (unavailable != null) return;

        synchronized (UnavailableRecipes.class) {
            if (unavailable != null) return;

            Set<String> never = new HashSet<>();
            Set<String> own = new HashSet<>();
            // Throws if no "delightful" mod container exists.
            for (Path root : FabricLoader.getInstance().getModContainer("delightful").orElseThrow().getRootPaths()) {
                // Both the plain data tree and the overrides pack are scanned. If the same id
                // appears in both, it is unavailable when either copy never loads.
                for (Path data : List.of(root.resolve("data"), root.resolve("resourcepacks/overrides/data"))) {
                    if (!Files.isDirectory(data)) continue;

                    try (Stream<Path> namespaces = Files.list(data)) {
                        for (Path ns : namespaces.toList()) {
                            Path recipes = ns.resolve("recipe");
                            if (!Files.isDirectory(recipes)) continue;

                            try (Stream<Path> files = Files.walk(recipes)) {
                                for (Path f : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                                    // Example: "cooking/pie.json" under namespace "delightful"
                                    // gives "delightful:cooking/pie". The substring drops the 5
                                    // characters of ".json".
                                    String rel = recipes.relativize(f).toString().replace('\\', '/');
                                    // Directory names inside a jar may carry a trailing slash.
                                    String id = ns.getFileName().toString().replace("/", "") + ":"
                                            + rel.substring(0, rel.length() - 5);
                                    if (id.startsWith("delightful:")) own.add(id);
                                    if (neverLoads(f)) never.add(id);
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A failure on one data tree is logged and the scan goes on, so the sets
                        // may cover only what could be read.
                        Delightful.getLogger().error("[delightful] could not list {}", data, e);
                    }
                }
            }

            shippedOwn = own;
            unavailable = never;
            Delightful.getLogger()
                    .info("[delightful] {} recipe(s) Delightful disables outright; unlock references to them are inert",
                            never.size());
        }
    }

    /**
     * Whether the file's {@code fabric:load_conditions} hold an always-false condition: an empty
     * {@code fabric:or}, or {@code fabric:not} of {@code fabric:true}. Unreadable files count as loading.
     */
    private static boolean neverLoads(Path file) {
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonElement json = JsonParser.parseReader(reader);
            // Only top-level conditions are inspected. An always-false condition nested inside
            // another, such as fabric:and, is not detected.
            if (!(json instanceof JsonObject o) || !(o.get("fabric:load_conditions") instanceof JsonArray conditions))
                return false;

            for (JsonElement c : conditions) {
                if (!(c instanceof JsonObject condition)) continue;

                String type = stringOr(condition.get("condition"));
                // An "or" with no values can never pass.
                if ("fabric:or".equals(type) && condition.get("values") instanceof JsonArray values
                        && values.isEmpty()) return true;
                if ("fabric:not".equals(type) && condition.get("value") instanceof JsonObject inner
                        && "fabric:true".equals(stringOr(inner.get("condition")))) return true;
            }
            return false;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
