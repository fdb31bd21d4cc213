/*
 * Keeps a file-backed, static list of ore blocks, each with a weight, a target dimension, a
 * deepslate flag and a display order, and picks a weighted random ore for a given dimension and
 * height. init loads the JSON config, falls back to scanning the forge:ores tag when nothing was
 * loaded, then rebuilds the per-dimension lookup caches and writes the config back. Methods that
 * change ores or deep separation rebuild the caches and then save; setOreGenProbability only
 * saves. All state sits in static fields shared by every caller, with no locking.
 */
package com.norvovan.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITag;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OreManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Relative path, so it resolves against the process working directory.
     */
    private static final Path CONFIG_PATH = Paths.get("./config/oregenerator_ores.json");

    private static List<OreEntry> allOres = new ArrayList<>();
    /**
     * Keyed by dimension id string, including "any"; holds only ores with weight above zero,
     * sorted by order.
     */
    private static Map<String, List<OreEntry>> dimensionCache = new HashMap<>();
    /**
     * Same keys as dimensionCache, holding only the deepslate entries of each list; shallowCache
     * holds the rest.
     */
    private static Map<String, List<OreEntry>> deepCache = new HashMap<>();
    private static Map<String, List<OreEntry>> shallowCache = new HashMap<>();
    private static boolean deepSeparation = false;
    private static float oreGenProbability = 0.1F;

    /**
     * Sorts by the current order, then rewrites orders as 1..n. The sort is stable, so ties keep
     * list order. Example: existing orders 1,2,3 plus a new entry with order 0 become new=1 and
     * the others 2,3,4.
     */
    private static void renumberOrders() {
        allOres.sort(Comparator.comparingInt(OreEntry::getOrder));
        for (int i = 0; i < allOres.size(); i++) {
            allOres.get(i).setOrder(i + 1);
        }
    }

    /**
     * Ores from these namespaces are assigned to that mod's single dimension by guessDimensionId.
     */
    private static final Map<String, String> MOD_DIMENSION_MAP = new HashMap<>();
    static {
        MOD_DIMENSION_MAP.put("twilightforest", "twilightforest:twilight_forest");
        MOD_DIMENSION_MAP.put("alexscaves", "alexscaves:abyss");
        MOD_DIMENSION_MAP.put("blue_skies", "blue_skies:everbright");
        MOD_DIMENSION_MAP.put("the_bumblezone", "the_bumblezone:the_bumblezone");
        MOD_DIMENSION_MAP.put("undergarden", "undergarden:undergarden");
    }

    /**
     * loadConfig leaves allOres empty if the file is missing, unreadable or holds no registered
     * blocks, which triggers a full scan. Both branches save, so entries dropped during loading
     * also disappear from the file.
     */
    public static void init() {
        loadConfig();
        if (allOres.isEmpty()) {
            LOGGER.info("No ores found in config, scanning for all forge:ores blocks...");
            scanNewOres();
            rebuildCache();
            saveConfig();
        } else {
            rebuildCache();
            saveConfig(); // 同步清理无效矿石
        }
    }

    /**
     * Existing entries and their settings are kept; only ids not yet listed are appended.
     */
    public static void reloadNewOresOnly() {
        scanNewOres();
        rebuildCache();
        saveConfig();
    }

    private static void scanNewOres() {
        // 使用 forge:ores 标签扫描所有矿石，避免遗漏模组矿石
        TagKey<Block> tagKey = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "ores"));
        // Iterating this tag yields every block currently tagged forge:ores.
        ITag<Block> oreTag = ForgeRegistries.BLOCKS.tags().getTag(tagKey);
        if (oreTag.isEmpty()) {
            LOGGER.warn("No ores found with forge:ores tag");
            return;
        }
        int added = 0;
        for (Block block : oreTag) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            if (id != null && !containsOre(id)) {
                // Deepslate status is guessed from the block path only, by substring match.
                boolean isDeep = id.m_135815_().contains("deepslate") || id.m_135815_().contains("深层");
                String dimensionId = guessDimensionId(id);
                // New entries get weight 10 and order 0, so renumberOrders moves them ahead of
                // existing entries.
                allOres.add(new OreEntry(id, 10, dimensionId, isDeep, 0));
                added++;
            }
        }
        if (added > 0) renumberOrders();
        LOGGER.info("Added {} new ores", added);
    }

    /**
     * Only the path is lowercased; the namespace is compared as given. Examples:
     * minecraft:nether_gold_ore gives minecraft:the_nether, minecraft:iron_ore gives
     * minecraft:overworld, and an undergarden block gives the mapped undergarden dimension.
     * Unknown namespaces with no matching keyword get "any".
     */
    private static String guessDimensionId(ResourceLocation id) {
        String namespace = id.m_135827_();
        String path = id.m_135815_().toLowerCase(Locale.ROOT);
        if (namespace.equals("minecraft")) {
            if (path.contains("nether") || path.contains("hell")) return "minecraft:the_nether";
            if (path.contains("end")) return "minecraft:the_end";
            return "minecraft:overworld";
        }
        if (MOD_DIMENSION_MAP.containsKey(namespace)) {
            return MOD_DIMENSION_MAP.get(namespace);
        }
        if (path.contains("nether") || path.contains("hell")) return "minecraft:the_nether";
        if (path.contains("end")) return "minecraft:the_end";
        if (path.contains("overworld")) return "minecraft:overworld";
        return "any";
    }

    private static boolean containsOre(ResourceLocation id) {
        // Linear scan, so each call costs O(n) over all ores.
        return allOres.stream().anyMatch(e -> e.getId().equals(id));
    }

    public static void addCustomOre(ResourceLocation id, int weight, String dimensionId, boolean isDeep) {
        // A duplicate id is ignored silently: nothing is rebuilt or saved.
        if (!containsOre(id)) {
            allOres.add(new OreEntry(id, weight, dimensionId, isDeep, 0));
            renumberOrders();
            rebuildCache();
            saveConfig();
        }
    }

    /**
     * Mirrors the JSON layout; fields missing from the file keep these initial values. Ore keys
     * are block id strings.
     */
    private static class ConfigData {
        boolean deepSeparation = false;
        float oreGenProbability = 0.1F;
        Map<String, OreData> ores = new HashMap<>();
        static class OreData {
            int weight;
            String dimension;
            boolean deepslate;
            int order = 0;
        }
    }

    /**
     * Converts capitalized dimension names into namespaced ids; null becomes "any", and any other
     * string passes through unchanged.
     */
    private static String fixDimensionId(String oldDim) {
        if (oldDim == null) return "any";
        switch (oldDim) {
            case "Overworld":
            case "OVERWORLD":
                return "minecraft:overworld";
            case "Nether":
            case "NETHER":
                return "minecraft:the_nether";
            case "End":
            case "END":
                return "minecraft:the_end";
            case "Any":
            case "ANY":
                return "any";
            default:
                return oldDim;
        }
    }

    private static void loadConfig() {
        if (!Files.exists(CONFIG_PATH)) return;
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            if (data != null) {
                deepSeparation = data.deepSeparation;
                oreGenProbability = data.oreGenProbability;
                // Clamps the loaded probability to [0.1, 0.9]; for example 0.95 becomes 0.9 and
                // 0.05 becomes 0.1.
                if (oreGenProbability < 0.1f) oreGenProbability = 0.1f;
                if (oreGenProbability > 0.9f) oreGenProbability = 0.9f;
                // Cleared only after a successful parse, so an unparsable or empty file keeps
                // whatever was in memory.
                allOres.clear();
                if (data.ores != null) {
                    for (Map.Entry<String, ConfigData.OreData> entry : data.ores.entrySet()) {
                        ResourceLocation id = ResourceLocation.m_135820_(entry.getKey());
                        // Entries whose key yields no id or names an unregistered block are
                        // skipped and vanish on the next save.
                        if (id != null && ForgeRegistries.BLOCKS.containsKey(id)) {
                            // 修复旧配置中的维度 ID
                            String dimId = fixDimensionId(entry.getValue().dimension);
                            allOres.add(new OreEntry(id, entry.getValue().weight, dimId, entry.getValue().deepslate, entry.getValue().order));
                        } else {
                            LOGGER.warn("Removing invalid ore entry: {} (block not found)", entry.getKey());
                        }
                    }
                }
            }
        } catch (IOException e) {
            LOGGER.error("Failed to load config", e);
        }
        // Runs even after a load error, and closes gaps: stored orders 3,7,9 become 1,2,3.
        renumberOrders();
    }

    public static void saveConfig() {
        ConfigData data = new ConfigData();
        data.deepSeparation = deepSeparation;
        data.oreGenProbability = oreGenProbability;
        // A HashMap gives no stable key order in the file; display order survives only through
        // each entry's order field.
        data.ores = new HashMap<>();
        for (OreEntry entry : allOres) {
            ConfigData.OreData od = new ConfigData.OreData();
            od.weight = entry.getWeight();
            od.dimension = entry.getDimensionId();
            od.deepslate = entry.isDeepslate();
            od.order = entry.getOrder();
            data.ores.put(entry.getId().toString(), od);
        }
        // Overwrites the whole file. An IOException is logged and the in-memory state stays as it
        // is.
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(data, writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save config", e);
        }
    }

    /**
     * Must run after any change to ores. Otherwise lookups keep using stale lists.
     */
    public static void rebuildCache() {
        dimensionCache.clear();
        deepCache.clear();
        shallowCache.clear();
        // 获取所有缓存的维度键（包括 "any"）
        Set<String> allDimensions = new HashSet<>();
        for (OreEntry entry : allOres) {
            // Weight 0 keeps an ore in the config but leaves it out of every cache, so it is never
            // picked.
            if (entry.getWeight() > 0) {
                allDimensions.add(entry.getDimensionId());
            }
        }
        for (String dimId : allDimensions) {
            List<OreEntry> list = allOres.stream()
                    .filter(e -> e.getWeight() > 0 && e.getDimensionId().equals(dimId))
                    .sorted(Comparator.comparingInt(OreEntry::getOrder))
                    .collect(Collectors.toList());
            dimensionCache.put(dimId, list);
            deepCache.put(dimId, list.stream().filter(OreEntry::isDeepslate).sorted(Comparator.comparingInt(OreEntry::getOrder)).collect(Collectors.toList()));
            shallowCache.put(dimId, list.stream().filter(e -> !e.isDeepslate()).sorted(Comparator.comparingInt(OreEntry::getOrder)).collect(Collectors.toList()));
        }
    }

    public static Block getRandomOreForPosition(ResourceKey<Level> dimension, int y) {
        // 直接取维度 ID，不要加 "minecraft:" 前缀
        String dimId = dimension.m_135782_().toString();
        // The dimension's own list wins. "any" is used only when the dimension has no
        // positive-weight ores at all, not merged with it.
        List<OreEntry> candidates = dimensionCache.get(dimId);
        if (candidates == null || candidates.isEmpty()) {
            candidates = dimensionCache.get("any");
        }
        if (candidates == null || candidates.isEmpty()) return null;

        List<OreEntry> pool;
        // Height splitting applies only to the overworld. There, y below 0 uses the deepslate pool
        // and y 0 or above uses the rest, each falling back to "any" and then to all candidates.
        if (deepSeparation && dimId.equals("minecraft:overworld")) {
            boolean isDeep = y < 0;
            if (isDeep) {
                pool = deepCache.get(dimId);
                if (pool == null || pool.isEmpty()) pool = deepCache.get("any");
            } else {
                pool = shallowCache.get(dimId);
                if (pool == null || pool.isEmpty()) pool = shallowCache.get("any");
            }
            // 如果分层池为空（可能主世界没有对应深浅的矿石），回退到该维度下的全部矿石
            if (pool == null || pool.isEmpty()) {
                pool = candidates;
            }
        } else {
            pool = candidates;
        }

        // Weighted pick. With weights 10 and 30 the total is 40. A random value of 0-9 selects the
        // first ore and 10-39 the second, so the chances are 25% and 75%.
        int totalWeight = pool.stream().mapToInt(OreEntry::getWeight).sum();
        if (totalWeight <= 0) return null;
        // A new Random is created per call, so picks cannot be reproduced from a seed.
        int random = new Random().nextInt(totalWeight);
        int current = 0;
        for (OreEntry entry : pool) {
            current += entry.getWeight();
            if (random < current) {
                return ForgeRegistries.BLOCKS.getValue(entry.getId());
            }
        }
        return null;
    }

    public static List<OreEntry> getAllOres() {
        // Read-only view over the live list: later changes show through, and the entries
        // themselves stay mutable.
        return Collections.unmodifiableList(allOres);
    }

    public static boolean isDeepSeparation() {
        return deepSeparation;
    }

    public static void setDeepSeparation(boolean sep) {
        deepSeparation = sep;
        rebuildCache();
        saveConfig();
    }

    public static float getOreGenProbability() {
        return oreGenProbability;
    }

    /**
     * Same [0.1, 0.9] clamp as loading. The caches are not rebuilt because they do not use this
     * value.
     */
    public static void setOreGenProbability(float prob) {
        if (prob < 0.1f) prob = 0.1f;
        if (prob > 0.9f) prob = 0.9f;
        oreGenProbability = prob;
        saveConfig();
    }

    /**
     * An unknown id changes nothing, but the caches are still rebuilt and the file saved. Setting
     * weight 0 removes the ore from lookups.
     */
    public static void updateOre(ResourceLocation id, int weight, String dimensionId) {
        for (OreEntry entry : allOres) {
            if (entry.getId().equals(id)) {
                entry.setWeight(weight);
                entry.setDimensionId(dimensionId);
                break;
            }
        }
        rebuildCache();
        saveConfig();
    }

    /**
     * The order is stored as given without renumbering, so duplicate or skipped values remain
     * until the next loadConfig. The rebuilt caches sort by these raw values.
     */
    public static void updateOreOrder(ResourceLocation id, int order) {
        for (OreEntry entry : allOres) {
            if (entry.getId().equals(id)) {
                entry.setOrder(order);
                break;
            }
        }
        rebuildCache();
        saveConfig();
    }
}
