package net.bravara.delightful.fabric.common.conditions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DynamicOps;

import net.bravara.delightful.Delightful;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceCondition;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.GsonHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Collapses {@code delightful:conditional} recipe and advancement wrappers.
 *
 * <p>A wrapper lists alternatives, each with optional {@code fabric:load_conditions}. The first
 * alternative whose conditions all pass is inlined in place of the wrapper; a wrapper with no passing
 * alternative is replaced by a body that never loads. Advancements additionally get their references
 * to recipes that cannot exist made inert ({@link UnavailableRecipes#strip}).</p>
 */
public final class ConditionalRecipes {

    /** The {@code type} of a conditional wrapper. */
    public static final String TYPE = "delightful:conditional";

    /** Replaces a wrapper that has no passing alternative: its only load condition always fails. */
    private static final JsonObject NEVER_LOADS = never();

    private ConditionalRecipes() {}

    /**
     * Builds {"fabric:load_conditions": [{"condition": "fabric:not", "value": {"condition":
     * "fabric:true"}}]}. This is one of the two shapes UnavailableRecipes.neverLoads treats as
     * always false.
     */
    private static JsonObject never() {
        JsonObject alwaysTrue = new JsonObject();
        alwaysTrue.addProperty("condition", "fabric:true");
        JsonObject not = new JsonObject();
        not.addProperty("condition", "fabric:not");
        not.add("value", alwaysTrue);
        JsonArray conditions = new JsonArray();
        conditions.add(not);
        JsonObject out = new JsonObject();
        out.add("fabric:load_conditions", conditions);
        return out;
    }

    /**
     * Returns the body that should actually be read: the first passing alternative inlined, or a never
     * loads object when none pass. Only the {@code recipe} and {@code advancement} directories are
     * handled; everything else passes through unchanged.
     *
     * <p>Advancements, whether wrapped or not, have their unlock criteria and reward references to
     * unavailable recipes made inert rather than being dropped.</p>
     */
    public static Object resolve(Object json, String directory, Identifier file, DynamicOps<JsonElement> ops,
                                 @Nullable RegistryOps.RegistryInfoLookup registryInfo) {
        // Recipe wrappers list alternatives under "recipes", each holding its body under "recipe".
        // Advancement wrappers use "advancements" and "advancement" instead.
        final String listKey, valueKey;
        if (directory.equals("recipe")) {
            listKey = "recipes";
            valueKey = "recipe";
        } else if (directory.equals("advancement")) {
            listKey = "advancements";
            valueKey = "advancement";
        } else {
            return json;
        }

        // A missing "type" reads as "", so any object without the wrapper type falls through here.
        if (!(json instanceof JsonObject wrapper) || !TYPE.equals(GsonHelper.getAsString(wrapper, "type", ""))) {
            // Not a conditional wrapper: advancements still get their unavailable recipe references made inert.
            return directory.equals("advancement") && json instanceof JsonObject advancement
                    ? UnavailableRecipes.strip(advancement, file) : json;
        }

        // Alternatives are tried in file order. The first one that passes wins, and later ones are
        // never tested.
        for (JsonElement alternative : GsonHelper.getAsJsonArray(wrapper, listKey)) {
            // Gson throws if an alternative is not a JSON object.
            JsonObject candidate = alternative.getAsJsonObject();
            if (matches(candidate, ops, registryInfo)) {
                Delightful.getLogger()
                        .debug("[delightful] conditional {} {}: resolved to an alternative", directory, file);
                JsonObject chosen = GsonHelper.getAsJsonObject(candidate, valueKey);
                return directory.equals("advancement") ? UnavailableRecipes.strip(chosen, file) : chosen;
            }
        }

        Delightful.getLogger()
                .debug("[delightful] conditional {} {}: no passing alternative, not loaded", directory, file);
        // The shared constant is deep-copied so a caller that mutates the returned body cannot
        // change it for later wrappers.
        return NEVER_LOADS.deepCopy();
    }

    /**
     * An alternative with no {@code fabric:load_conditions} always passes. Otherwise the conditions are
     * decoded with the given ops and must all pass against the given lookup; a list that fails to
     * decode does not pass.
     */
    private static boolean matches(JsonObject candidate, DynamicOps<JsonElement> ops,
                                   @Nullable RegistryOps.RegistryInfoLookup registryInfo) {
        JsonElement conditions = candidate.get("fabric:load_conditions");
        if (conditions == null) return true;

        // A decode failure gives an empty result and fails. An empty conditions array passes,
        // because allMatch over nothing is true.
        return ResourceCondition.LIST_CODEC.parse(ops, conditions).result()
                .map(list -> list.stream().allMatch(condition -> condition.test(registryInfo)))
                .orElse(false);
    }
}
