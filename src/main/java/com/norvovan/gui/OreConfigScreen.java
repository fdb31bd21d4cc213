/*
 * Builds a client-side screen that lists the ore entries held in ClientConfigCache.clientOres and
 * lets a player with edit rights change each entry's weight, dimension and enabled state, sending
 * each change to the server as a packet. The top controls toggle ModFluidEvents.forceOre and
 * OreManager deep separation, request a reload, set the generation probability, and filter or add
 * blocks. refreshData rebuilds one OreEntryWidget per matching entry; their controls are not
 * passed to m_142416_, so the scroll, click, key and character handlers route input to them by
 * hand. Weight edits land in the OreEntry at once but are only sent when a field's flag is
 * cleared, through sendUpdateIfChanged. Picking a dimension opens DimensionSelectScreen, which
 * calls back into the owning widget and then returns to this screen.
 */
package com.norvovan.gui;

import com.norvovan.core.OreEntry;
import com.norvovan.core.OreManager;
import com.norvovan.core.events.ModFluidEvents;
import com.norvovan.network.AddOrePacket;
import com.norvovan.network.ClientConfigCache;
import com.norvovan.network.ForceModePacket;
import com.norvovan.network.PacketHandler;
import com.norvovan.network.RequestReloadPacket;
import com.norvovan.network.UpdateOrePacket;
import com.norvovan.network.UpdateProbabilityPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OreConfigScreen extends Screen {
    private static final Logger LOGGER = LoggerFactory.getLogger("OreGenerator-GUI");
    private final Screen parent;
    private final List<OreEntryWidget> widgets = new ArrayList<>();
    private Checkbox forceModeCheckbox;
    private Checkbox deepSepCheckbox;
    private Button reloadButton;
    private EditBox searchAddField;
    private Button addButton;
    private EditBox probabilityInput;

    /**
     * Y of the first list row before scrolling; rows sit at listStartY - scrollOffset + n *
     * itemHeight, and clicks above it never reach row controls.
     */
    private int listStartY = 80;
    private int scrollOffset = 0;
    private int itemHeight = 40;
    /**
     * Recomputed by clampScrollOffset from the row count and screen height; zero means the list
     * fits and wheel input goes to the superclass.
     */
    private int maxScroll = 0;
    private String currentSearchText = "";
    /**
     * Fixed when m_7856_ runs and passed to every OreEntryWidget, so rows built later by
     * refreshData use the same rights.
     */
    private boolean hasEditPermission = false;

    public OreConfigScreen(Screen parent) {
        super(Component.m_237115_("oregenerator.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // With a player present the result of m_20310_(2) decides edit rights; with mc.f_91074_
        // null, editing is allowed.
        var mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            hasEditPermission = mc.f_91074_.m_20310_(2);
        } else {
            hasEditPermission = true;
        }

        forceModeCheckbox = new Checkbox(10, 10, 20, 20, Component.m_237115_("oregenerator.force_mode"), ModFluidEvents.forceOre) {
            // super toggles the state first, so m_93840_ already returns the new value; the local
            // ModFluidEvents.forceOre is set too, so the box starts from that value the next time
            // m_7856_ builds it.
            @Override
            public void m_5691_() {
                super.m_5691_();
                boolean newValue = this.m_93840_();
                PacketHandler.INSTANCE.sendToServer(new ForceModePacket(newValue));
                ModFluidEvents.forceOre = newValue;
                LOGGER.info("Force mode set to: {}", newValue);
            }
        };
        forceModeCheckbox.m_257544_(Tooltip.m_257550_(Component.m_237115_("oregenerator.force_mode.tooltip")));
        // Each top control takes hasEditPermission into f_93623_, the same way the row controls
        // do.
        forceModeCheckbox.f_93623_ = hasEditPermission;
        this.m_142416_(forceModeCheckbox);

        deepSepCheckbox = new Checkbox(10, 35, 20, 20, Component.m_237115_("oregenerator.deep_sep"), OreManager.isDeepSeparation()) {
            // Unlike force mode, this writes straight to OreManager and sends no packet.
            @Override
            public void m_5691_() {
                super.m_5691_();
                boolean newValue = this.m_93840_();
                OreManager.setDeepSeparation(newValue);
                LOGGER.info("Deep separation set to: {}", newValue);
            }
        };
        deepSepCheckbox.m_257544_(Tooltip.m_257550_(Component.m_237115_("oregenerator.deep_sep.tooltip")));
        deepSepCheckbox.f_93623_ = hasEditPermission;
        this.m_142416_(deepSepCheckbox);

        // Only asks the server to reload; the list here changes only when ClientConfigCache
        // changes and refreshData runs again.
        reloadButton = Button.m_253074_(Component.m_237115_("oregenerator.reload"), (button) -> {
            LOGGER.info("Reload button clicked, sending RequestReloadPacket");
            PacketHandler.INSTANCE.sendToServer(new RequestReloadPacket());
        }).m_252987_(this.f_96543_ - 110, 10, 100, 20).m_253136_();
        reloadButton.f_93623_ = hasEditPermission;
        this.m_142416_(reloadButton);

        probabilityInput = new EditBox(this.f_96547_, this.f_96543_ - 170, 10, 50, 20, Component.m_237113_(""));
        // Shows the cached fraction as a whole percent, e.g. 0.35 becomes "35".
        probabilityInput.m_94144_(String.valueOf(Math.round(ClientConfigCache.oreGenProbability * 100)));
        // The filter allows zero to three digits, so the text can be empty, which the responder
        // below ignores.
        probabilityInput.m_94153_((s) -> s.matches("\\d{0,3}"));
        probabilityInput.m_257544_(Tooltip.m_257550_(Component.m_237115_("oregenerator.probability.tooltip")));
        probabilityInput.m_94186_(hasEditPermission);
        // Runs on every edit: the number is clamped to 10..90 and divided by 100, so "5" sends
        // 0.10 and "250" sends 0.90; empty text throws NumberFormatException and is skipped.
        probabilityInput.m_94151_((text) -> {
            if (!hasEditPermission) return;
            try {
                int val = Integer.parseInt(text);
                if (val < 10) val = 10;
                if (val > 90) val = 90;
                float prob = val / 100.0f;
                // The cache is not updated here, so each edit is compared against the last value
                // the cache holds, with 0.001 tolerance for float rounding.
                if (Math.abs(prob - ClientConfigCache.oreGenProbability) > 0.001f) {
                    PacketHandler.INSTANCE.sendToServer(new UpdateProbabilityPacket(prob));
                }
            } catch (NumberFormatException e) { }
        });
        this.m_142416_(probabilityInput);

        searchAddField = new EditBox(this.f_96547_, this.f_96543_ - 230, 40, 120, 20, Component.m_237113_(""));
        searchAddField.m_94199_(128);
        searchAddField.m_94153_((s) -> true);
        searchAddField.m_257544_(Tooltip.m_257550_(Component.m_237115_("oregenerator.search_add.tooltip")));
        // Every edit trims the text and rebuilds the rows, so the list filters as the user types.
        searchAddField.m_94151_((text) -> {
            currentSearchText = text.trim();
            refreshData();
        });
        this.m_142416_(searchAddField);

        // The typed text is resolved to a registry id and checked again against
        // ForgeRegistries.BLOCKS before an AddOrePacket goes out with weight 10, dimension "any"
        // and false; the new entry shows up only once ClientConfigCache holds it and refreshData
        // runs.
        addButton = Button.m_253074_(Component.m_237115_("oregenerator.add"), (button) -> {
            String input = searchAddField.m_94155_().trim();
            if (!input.isEmpty()) {
                ResourceLocation id = resolveBlockIdSafe(input);
                if (id != null && ForgeRegistries.BLOCKS.containsKey(id)) {
                    LOGGER.info("Adding custom ore: {}", id);
                    PacketHandler.INSTANCE.sendToServer(new AddOrePacket(id.toString(), 10, "any", false));
                    // Clearing the field also clears the filter, so the full list is rebuilt.
                    searchAddField.m_94144_("");
                    currentSearchText = "";
                    refreshData();
                } else {
                    LOGGER.warn("Invalid block identifier: {}", input);
                }
            }
        }).m_252987_(this.f_96543_ - 100, 40, 45, 20).m_253136_();
        this.m_142416_(addButton);

        refreshData();
    }

    /**
     * Resolves free text to a block id: an input with a colon is first tried as an exact id;
     * otherwise, or if that id is not registered, the first block in registry order whose path or
     * display name contains the lowercased input wins. So "iron" returns whichever matching block
     * the iteration reaches first, and no match or any thrown exception gives null.
     */
    private ResourceLocation resolveBlockIdSafe(String input) {
        try {
            String lower = input.toLowerCase().trim();
            if (lower.contains(":")) {
                ResourceLocation direct = ResourceLocation.m_135820_(lower);
                if (direct != null && ForgeRegistries.BLOCKS.containsKey(direct)) return direct;
            }
            for (var block : ForgeRegistries.BLOCKS) {
                var id = ForgeRegistries.BLOCKS.getKey(block);
                if (id == null) continue;
                if (id.m_135815_().toLowerCase().contains(lower)) return id;
                // A block whose name lookup throws is skipped for the name test only; its path
                // test has already run.
                try {
                    String name = block.m_49954_().getString().toLowerCase();
                    if (name.contains(lower)) return id;
                } catch (Exception ignored) { }
            }
            return null;
        } catch (Exception e) {
            LOGGER.error("Error resolving block id: {}", input, e);
            return null;
        }
    }

    /**
     * Rebuilds every row from ClientConfigCache, so edits already written into the cached OreEntry
     * objects survive, while unsent text in a weight field is dropped with its widget.
     */
    public void refreshData() {
        LOGGER.debug("Refreshing ore list, search text: '{}'", currentSearchText);

        widgets.clear();

        // Rows follow OreEntry.getOrder ascending, not map order.
        List<Map.Entry<ResourceLocation, OreEntry>> allEntries = ClientConfigCache.clientOres.entrySet().stream()
                .sorted(Comparator.comparingInt(e -> e.getValue().getOrder()))
                .collect(Collectors.toList());

        List<Map.Entry<ResourceLocation, OreEntry>> filteredEntries;
        if (currentSearchText.isEmpty()) {
            filteredEntries = allEntries;
        } else {
            String lowerSearch = currentSearchText.toLowerCase();
            filteredEntries = allEntries.stream()
                    .filter(entry -> {
                        // A search matches the order number as text or the lowercased display
                        // name, falling back to the id path for unknown blocks; "3" matches orders
                        // 3, 13 and 30 as well as any name containing 3.
                        if (String.valueOf(entry.getValue().getOrder()).contains(lowerSearch)) return true;
                        Block block = ForgeRegistries.BLOCKS.getValue(entry.getKey());
                        String displayName = block != null ? block.m_49954_().getString().toLowerCase() : entry.getKey().m_135815_().toLowerCase();
                        return displayName.contains(lowerSearch);
                    })
                    .collect(Collectors.toList());
        }

        int y = listStartY - scrollOffset;
        for (var entry : filteredEntries) {
            OreEntryWidget w = new OreEntryWidget(entry.getKey(), entry.getValue(), y, this, hasEditPermission);
            widgets.add(w);
            y += itemHeight;
        }

        // Filtering can shrink the list below the current scroll position, so the offset is
        // clamped after the rows exist and they are then placed again at the corrected offset.
        clampScrollOffset();

        y = listStartY - scrollOffset;
        for (OreEntryWidget w : widgets) {
            w.updateY(y);
            y += itemHeight;
        }
    }

    /**
     * Example: 10 rows of 40 px on a 280 px screen give 400 px of content against 200 px visible,
     * so maxScroll is 200; a short list gives 0 and pins scrollOffset to 0.
     */
    private void clampScrollOffset() {
        int totalHeight = widgets.size() * itemHeight;
        int visibleHeight = this.f_96544_ - listStartY;
        maxScroll = Math.max(0, totalHeight - visibleHeight);
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;
    }

    /**
     * Wheel input scrolls the list only when it overflows; first, pending weight text is sent and
     * the flags on all inputs are cleared, so no field keeps input while it moves.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (delta != 0 && maxScroll > 0) {
            for (OreEntryWidget w : widgets) {
                if (w.weightField.m_93696_()) {
                    w.weightField.m_93692_(false);
                    w.sendUpdateIfChanged();
                }
            }
            if (probabilityInput.m_93696_()) probabilityInput.m_93692_(false);
            if (searchAddField.m_93696_()) searchAddField.m_93692_(false);

            // Each wheel unit moves 20 px; delta 1 lowers scrollOffset by 20, and the result is
            // clamped to 0..maxScroll before the rows are moved.
            int newOffset = scrollOffset - (int)(delta * 20);
            newOffset = Math.max(0, Math.min(newOffset, maxScroll));
            if (newOffset != scrollOffset) {
                scrollOffset = newOffset;
                int y = listStartY - scrollOffset;
                for (OreEntryWidget w : widgets) {
                    w.updateY(y);
                    y += itemHeight;
                }
            }
            // Returns true even when the offset is already at its limit, so the wheel never
            // reaches the superclass while the list overflows.
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Rows are hit-tested by hand, before the superclass, because their controls are not
     * registered with the screen.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (OreEntryWidget w : widgets) {
            // Clicks above listStartY stop row checks, so rows scrolled up under the header cannot
            // be hit.
            if (mouseY < listStartY) break;
            if (w.weightField.m_5953_(mouseX, mouseY)) {
                // Other rows' weight fields send their pending values before this field gets the
                // flag, so at most one weight field holds it.
                for (OreEntryWidget other : widgets) {
                    if (other != w && other.weightField.m_93696_()) {
                        other.weightField.m_93692_(false);
                        other.sendUpdateIfChanged();
                    }
                }
                if (probabilityInput.m_93696_()) probabilityInput.m_93692_(false);
                if (searchAddField.m_93696_()) searchAddField.m_93692_(false);
                w.weightField.m_93692_(true);
                w.weightField.m_6375_(mouseX, mouseY, button);
                return true;
            }
            if (w.dimSelectButton.m_5953_(mouseX, mouseY)) {
                // Every flagged weight field, this row's included, sends its value before the
                // selector opens, because switching screens skips the usual commit.
                for (OreEntryWidget other : widgets) {
                    if (other.weightField.m_93696_()) {
                        other.weightField.m_93692_(false);
                        other.sendUpdateIfChanged();
                    }
                }
                w.dimSelectButton.m_6375_(mouseX, mouseY, button);
                return true;
            }
            if (w.enableCheckbox.m_5953_(mouseX, mouseY)) {
                w.enableCheckbox.m_6375_(mouseX, mouseY, button);
                return true;
            }
        }
        // The two top text fields are handled here too, since the rows' flags must be cleared
        // along with them.
        if (probabilityInput.m_5953_(mouseX, mouseY)) {
            for (OreEntryWidget w : widgets) {
                if (w.weightField.m_93696_()) {
                    w.weightField.m_93692_(false);
                    w.sendUpdateIfChanged();
                }
            }
            if (searchAddField.m_93696_()) searchAddField.m_93692_(false);
            probabilityInput.m_93692_(true);
            probabilityInput.m_6375_(mouseX, mouseY, button);
            return true;
        }
        if (searchAddField.m_5953_(mouseX, mouseY)) {
            for (OreEntryWidget w : widgets) {
                if (w.weightField.m_93696_()) {
                    w.weightField.m_93692_(false);
                    w.sendUpdateIfChanged();
                }
            }
            if (probabilityInput.m_93696_()) probabilityInput.m_93692_(false);
            searchAddField.m_93692_(true);
            searchAddField.m_6375_(mouseX, mouseY, button);
            return true;
        }
        // A click outside every text input, such as on a button or empty space, commits and clears
        // all fields after the superclass has handled it.
        boolean handled = super.m_6375_(mouseX, mouseY, button);
        boolean clickedOnAnyInput = false;
        for (OreEntryWidget w : widgets) {
            if (mouseY >= listStartY && w.weightField.m_5953_(mouseX, mouseY)) clickedOnAnyInput = true;
        }
        if (probabilityInput.m_5953_(mouseX, mouseY)) clickedOnAnyInput = true;
        if (searchAddField.m_5953_(mouseX, mouseY)) clickedOnAnyInput = true;
        if (!clickedOnAnyInput) {
            for (OreEntryWidget w : widgets) {
                if (w.weightField.m_93696_()) {
                    w.weightField.m_93692_(false);
                    w.sendUpdateIfChanged();
                }
            }
            if (probabilityInput.m_93696_()) probabilityInput.m_93692_(false);
            if (searchAddField.m_93696_()) searchAddField.m_93692_(false);
        }
        return handled;
    }

    /**
     * Enter commits the first flagged weight field, or clears the flag on a top field whose
     * responder has already acted, and is consumed either way.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            for (OreEntryWidget w : widgets) {
                if (w.weightField.m_93696_()) {
                    w.weightField.m_93692_(false);
                    w.sendUpdateIfChanged();
                    return true;
                }
            }
            if (probabilityInput.m_93696_()) {
                probabilityInput.m_93692_(false);
                return true;
            }
            if (searchAddField.m_93696_()) {
                searchAddField.m_93692_(false);
                return true;
            }
        }
        // Keys go to whichever field holds the flag before the superclass, since row fields are
        // not children of the screen.
        for (OreEntryWidget w : widgets) {
            if (w.weightField.m_93696_() && w.weightField.m_7933_(keyCode, scanCode, modifiers)) return true;
        }
        if (probabilityInput.m_93696_() && probabilityInput.m_7933_(keyCode, scanCode, modifiers)) return true;
        if (searchAddField.m_93696_() && searchAddField.m_7933_(keyCode, scanCode, modifiers)) return true;
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Typed characters follow the same routing as keys, so only a field holding the flag receives
     * text.
     */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        for (OreEntryWidget w : widgets) {
            if (w.weightField.m_93696_() && w.weightField.m_5534_(codePoint, modifiers)) return true;
        }
        if (probabilityInput.m_93696_() && probabilityInput.m_5534_(codePoint, modifiers)) return true;
        if (searchAddField.m_93696_() && searchAddField.m_5534_(codePoint, modifiers)) return true;
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // The probability label sits 55 px left of its input, vertically centred by the 6 px
        // offset.
        int labelX = probabilityInput.m_252754_() - 55;
        int labelY = probabilityInput.m_252907_() + 6;
        graphics.m_280430_(f_96547_, Component.m_237115_("oregenerator.probability_label"), labelX, labelY, 0xFFFFFF);

        graphics.m_280430_(f_96547_, Component.m_237115_("oregenerator.orelist"), 10, listStartY - 20, 0xFFFFFF);

        // Thin separator drawn 10 px above the first row.
        graphics.m_280509_(5, listStartY - 10, this.f_96543_ - 5, listStartY - 8, 0xFFAAAAAA);
        // Rows are drawn between m_280588_ over the area from listStartY to the bottom and the
        // closing m_280618_; the top controls are drawn before by super.
        graphics.m_280588_(5, listStartY, this.f_96543_ - 5, this.f_96544_);
        for (OreEntryWidget w : widgets) {
            w.drawName(graphics, mouseX, mouseY);
            w.weightField.m_88315_(graphics, mouseX, mouseY, partialTick);
            w.dimDisplay.m_88315_(graphics, mouseX, mouseY, partialTick);
            w.dimSelectButton.m_88315_(graphics, mouseX, mouseY, partialTick);
            w.enableCheckbox.m_88315_(graphics, mouseX, mouseY, partialTick);
            w.drawOrderNumber(graphics);
        }
        graphics.m_280618_();
    }

    /**
     * Pending weight text is sent before leaving, then the screen that opened this one is
     * restored.
     */
    @Override
    public void m_7379_() {
        for (OreEntryWidget w : widgets) {
            if (w.weightField.m_93696_()) {
                w.weightField.m_93692_(false);
                w.sendUpdateIfChanged();
            }
        }
        Minecraft.m_91087_().m_91152_(parent);
    }

    /**
     * Maps a dimension id to display text: "any" and the three vanilla dimensions get their own
     * keys, other ids use "dimension.<namespace>.<path>", so "mymod:deep" becomes
     * "dimension.mymod.deep"; if m_135820_ yields null the raw id is shown as literal text.
     */
    private static Component getLocalizedDimensionName(String dimId) {
        if (dimId.equals("any")) return Component.m_237115_("oregenerator.dim.any");
        ResourceLocation loc = ResourceLocation.m_135820_(dimId);
        if (loc == null) return Component.m_237113_(dimId);
        if (loc.m_135827_().equals("minecraft")) {
            switch (loc.m_135815_()) {
                case "overworld": return Component.m_237115_("oregenerator.dim.overworld");
                case "the_nether": return Component.m_237115_("oregenerator.dim.nether");
                case "the_end": return Component.m_237115_("oregenerator.dim.end");
                default: return Component.m_237115_("dimension." + loc.m_135827_() + "." + loc.m_135815_());
            }
        } else {
            return Component.m_237115_("dimension." + loc.m_135827_() + "." + loc.m_135815_());
        }
    }

    /**
     * The list always starts with "any"; when m_91403_ is available the ids come from the
     * dimension type registry, otherwise only the three vanilla ids are offered.
     */
    private List<String> getAllRegisteredDimensionIds() {
        List<String> dimensions = new ArrayList<>();
        dimensions.add("any");
        if (Minecraft.m_91087_().m_91403_() != null) {
            RegistryAccess registryAccess = Minecraft.m_91087_().m_91403_().m_105152_();
            Registry<DimensionType> dimTypes = registryAccess.m_175515_(Registries.f_256787_);
            for (var entry : dimTypes.m_6579_()) {
                String id = entry.getKey().m_135782_().toString();
                if (id.equals("minecraft:overworld") || id.equals("minecraft:the_nether") || id.equals("minecraft:the_end")) {
                    dimensions.add(id);
                } else {
                    // Non-vanilla ids containing "_caves", "_floating" or "_sky" anywhere are left
                    // out, e.g. "minecraft:overworld_caves".
                    if (!id.contains("_caves") && !id.contains("_floating") && !id.contains("_sky")) {
                        dimensions.add(id);
                    }
                }
            }
        } else {
            dimensions.add("minecraft:overworld");
            dimensions.add("minecraft:the_nether");
            dimensions.add("minecraft:the_end");
        }
        return dimensions;
    }

    /**
     * One list row: the OreEntry it holds is the object from ClientConfigCache.clientOres passed
     * in by refreshData, so weight and dimension edits change that cached object directly, and
     * packets carry them to the server.
     */
    class OreEntryWidget {
        ResourceLocation oreId;
        OreEntry entry;
        int y;
        EditBox weightField;
        EditBox dimDisplay;
        Button dimSelectButton;
        Checkbox enableCheckbox;
        Component displayName;

        /**
         * Baseline for sendUpdateIfChanged; set from the entry at construction and advanced only
         * by that method.
         */
        private int lastSentWeight;
        private String lastSentDim;

        OreEntryWidget(ResourceLocation id, OreEntry e, int y, Screen screen, boolean hasEditPermission) {
            this.oreId = id;
            this.entry = e;
            this.y = y;
            this.lastSentWeight = e.getWeight();
            this.lastSentDim = e.getDimensionId();
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            this.displayName = block != null ? block.m_49954_() : Component.m_237113_(id.m_135815_());

            // Row columns: weight at x 200, dimension text at 260, selector button at 365,
            // checkbox at 390.
            int weightX = 200;
            this.weightField = new EditBox(screen.getMinecraft().f_91062_, weightX, y, 50, 20, Component.m_237113_("Weight"));
            this.weightField.m_94144_(String.valueOf(e.getWeight()));
            this.weightField.m_94153_((s) -> s.matches("\\d{0,3}"));
            this.weightField.m_94186_(hasEditPermission);
            // Clamps to 0..100 and stores into the entry without sending; "250" stores 100 while
            // the text still shows "250", and empty text is ignored.
            this.weightField.m_94151_((text) -> {
                try {
                    int val = Integer.parseInt(text);
                    if (val < 0) val = 0;
                    if (val > 100) val = 100;
                    if (entry.getWeight() != val) entry.setWeight(val);
                } catch (NumberFormatException ignored) {}
            });

            int dimX = weightX + 60;
            this.dimDisplay = new EditBox(f_96547_, dimX, y, 100, 20, Component.m_237113_("Dimension"));
            // The dimension text cannot be edited; it changes only through setDimension.
            this.dimDisplay.m_94186_(false);
            this.dimDisplay.m_94144_(getLocalizedDimensionName(e.getDimensionId()).getString());
            this.dimDisplay.m_257544_(Tooltip.m_257550_(Component.m_237110_("oregenerator.dim.tooltip", e.getDimensionId())));

            int selectX = dimX + 105;
            this.dimSelectButton = Button.m_253074_(Component.m_237113_("..."), btn -> showDimensionSelector())
                    .m_252987_(selectX, y, 20, 20).m_253136_();
            this.dimSelectButton.f_93623_ = hasEditPermission;

            int checkX = selectX + 25;
            // Starts checked when weight is above zero. Checking with weight 0 restores 10,
            // checking with weight 25 keeps 25, and unchecking stores 0; each toggle sends right
            // away.
            this.enableCheckbox = new Checkbox(checkX, y, 20, 20, Component.m_237115_("oregenerator.enable"), entry.getWeight() > 0) {
                @Override
                public void m_5691_() {
                    super.m_5691_();
                    boolean selected = this.m_93840_();
                    if (selected && entry.getWeight() == 0) {
                        entry.setWeight(10);
                        weightField.m_94144_("10");
                    } else if (!selected) {
                        entry.setWeight(0);
                        weightField.m_94144_("0");
                    }
                    sendUpdate();
                }
            };
            this.enableCheckbox.f_93623_ = hasEditPermission;
        }

        /**
         * The list is built fresh each time, and the selector holds this widget so its choice
         * comes back through setDimension.
         */
        private void showDimensionSelector() {
            List<String> dimensionIds = getAllRegisteredDimensionIds();
            Minecraft.m_91087_().m_91152_(new DimensionSelectScreen(this, dimensionIds));
        }

        /**
         * Updates the entry, the shown name and the tooltip, then sends at once rather than
         * waiting for a commit.
         */
        public void setDimension(String dimId) {
            entry.setDimensionId(dimId);
            dimDisplay.m_94144_(getLocalizedDimensionName(dimId).getString());
            dimDisplay.m_257544_(Tooltip.m_257550_(Component.m_237110_("oregenerator.dim.tooltip", dimId)));
            sendUpdate();
        }

        /**
         * Moves the four controls; the name and order number read y when drawn, so they follow
         * too.
         */
        public void updateY(int newY) {
            this.y = newY;
            weightField.m_253211_(newY);
            dimDisplay.m_253211_(newY);
            dimSelectButton.m_253211_(newY);
            enableCheckbox.m_253211_(newY);
        }

        /**
         * Names wider than 180 px are cut to 175 px with "..." appended; hovering the name area
         * shows the full display name.
         */
        public void drawName(GuiGraphics graphics, int mouseX, int mouseY) {
            String name = displayName.getString();
            int maxWidth = 180;
            if (f_96547_.m_92895_(name) > maxWidth) {
                name = f_96547_.m_92854_(FormattedText.m_130775_(name), maxWidth - 5).getString() + "...";
            }
            graphics.m_280488_(f_96547_, name, 10, y + 5, 0xAAAAAA);
            if (mouseX >= 10 && mouseX <= 10 + maxWidth && mouseY >= y && mouseY <= y + 20) {
                graphics.m_280557_(f_96547_, displayName, mouseX, mouseY);
            }
        }

        public void drawOrderNumber(GuiGraphics graphics) {
            String orderText = String.valueOf(entry.getOrder());
            // The order number is right-aligned 10 px from the screen's right edge.
            int orderX = f_96543_ - 10 - f_96547_.m_92895_(orderText);
            graphics.m_280488_(f_96547_, orderText, orderX, y + 5, 0xFFFFFF);
        }

        /**
         * Sends only if weight or dimension differs from the last values sent, and records them
         * first, so repeated commits of an unchanged row send nothing.
         */
        public void sendUpdateIfChanged() {
            boolean changed = false;
            if (lastSentWeight != entry.getWeight()) {
                lastSentWeight = entry.getWeight();
                changed = true;
            }
            if (!lastSentDim.equals(entry.getDimensionId())) {
                lastSentDim = entry.getDimensionId();
                changed = true;
            }
            if (changed) sendUpdate();
        }

        /**
         * Each update carries both weight and dimension, so one packet always holds the whole row
         * state.
         */
        private void sendUpdate() {
            LOGGER.debug("Sending UpdateOrePacket for {}: weight={}, dim={}", oreId, entry.getWeight(), entry.getDimensionId());
            PacketHandler.INSTANCE.sendToServer(new UpdateOrePacket(oreId.toString(), entry.getWeight(), entry.getDimensionId()));
        }
    }

    /**
     * Full-screen list of dimension ids; a click hands the id to the owning widget and returns to
     * the enclosing OreConfigScreen.
     */
    class DimensionSelectScreen extends Screen {
        private final OreEntryWidget owner;
        private final List<String> dimensionIds;
        private int scroll = 0;
        private static final int ITEM_HEIGHT = 20;

        protected DimensionSelectScreen(OreEntryWidget owner, List<String> dimensionIds) {
            super(Component.m_237115_("oregenerator.dim_select.title"));
            this.owner = owner;
            this.dimensionIds = dimensionIds;
        }

        @Override
        protected void m_7856_() {
            super.m_7856_();
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), btn -> m_7379_())
                    .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            this.m_280273_(graphics);
            graphics.m_280430_(f_96547_, this.f_96539_, 10, 10, 0xFFFFFF);
            int listTop = 30;
            int listBottom = this.f_96544_ - 40;
            int listHeight = listBottom - listTop;
            int totalHeight = dimensionIds.size() * ITEM_HEIGHT;
            int maxScroll = Math.max(0, totalHeight - listHeight);
            scroll = Math.max(0, Math.min(scroll, maxScroll));
            // Example: scroll 45 starts at index 2 with the first row at y 25; two extra rows
            // cover the partial rows at both edges.
            int startIndex = scroll / ITEM_HEIGHT;
            int endIndex = Math.min(dimensionIds.size(), startIndex + (listHeight / ITEM_HEIGHT) + 2);
            int y = listTop - (scroll % ITEM_HEIGHT);
            for (int i = startIndex; i < endIndex; i++) {
                String dimId = dimensionIds.get(i);
                Component displayName = getLocalizedDimensionName(dimId);
                graphics.m_280509_(5, y, this.f_96543_ - 5, y + ITEM_HEIGHT - 1, 0xFF333333);
                graphics.m_280430_(f_96547_, displayName, 10, y + 5, 0xFFFFFF);
                if (mouseX >= 5 && mouseX <= this.f_96543_ - 5 && mouseY >= y && mouseY <= y + ITEM_HEIGHT) {
                    graphics.m_280509_(5, y, this.f_96543_ - 5, y + ITEM_HEIGHT - 1, 0x88AAAAAA);
                }
                y += ITEM_HEIGHT;
            }
            // super is drawn last so the back button lies over the list.
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean m_6050_(double mouseX, double mouseY, double delta) {
            int listTop = 30;
            int listBottom = this.f_96544_ - 40;
            int listHeight = listBottom - listTop;
            int totalHeight = dimensionIds.size() * ITEM_HEIGHT;
            int maxScroll = Math.max(0, totalHeight - listHeight);
            int newScroll = scroll - (int)(delta * 20);
            newScroll = Math.max(0, Math.min(newScroll, maxScroll));
            scroll = newScroll;
            return true;
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            int listTop = 30;
            int y = listTop - (scroll % ITEM_HEIGHT);
            int startIndex = scroll / ITEM_HEIGHT;
            for (int i = startIndex; i < dimensionIds.size() && y <= this.f_96544_ - 40; i++, y += ITEM_HEIGHT) {
                if (mouseY >= y && mouseY <= y + ITEM_HEIGHT) {
                    owner.setDimension(dimensionIds.get(i));
                    m_7379_();
                    return true;
                }
            }
            return super.m_6375_(mouseX, mouseY, button);
        }

        @Override
        public void m_7379_() {
            Minecraft.m_91087_().m_91152_(OreConfigScreen.this);
        }
    }
}
