/*
 * Tests the peripheral through Example's helpers. The static block loads the mod once. JUnit makes
 * a new instance per test, and its initialisers run in textual order: place a block as Steve,
 * reset the static quest book, then fetch the peripheral. Each test therefore starts from an
 * unedited book.
 */
package com.torrivio.questperipheral;

import static org.junit.jupiter.api.Assertions.*;

import com.torrivio.questperipheral.registry.*;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.peripheral.IPeripheral;

import dev.ftb.mods.ftbquests.api.FTBQuestsAPI;

import example.Example;

import java.util.*;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.*;

import org.junit.jupiter.api.Test;

class QuestPeripheralTest extends Example {
    static {
        // place reads registry entries, so the mod must load before any instance exists.
        loadMod();
    }

    private final QuestPeripheralBlockEntity placed = place(new Level(false), new Player("Steve"));

    {
        loadQuestBook();
    }

    private final IPeripheral lua = peripheral(placed);

    @Test
    void loadingRegistersTheBlockItemTabAndBlockEntityType() {
        assertEquals("[questperipheral:quest_peripheral, questperipheral:quest_peripheral, questperipheral:questperipheral_tab, questperipheral:questperipheral_block_entity]",
                ids().toString());
        assertEquals("itemGroup.questperipheral_tab", Registry.TAB.get().getDisplayName().getString());
        assertSame(Registry.QUEST_PERIPHERAL_ITEM.get(), Registry.TAB.get().getDisplayItems().get(0).getItem());
        // A plain BlockEntity, with null type, position and state, gets no peripheral.
        assertNull(peripheral(new BlockEntity(null, null, null)));
    }

    @Test
    void placingLinksOnlyAPlayerOnTheServer() {
        assertEquals("Steve", placed.getPlayer());
        // A LivingEntity that is not a Player leaves the link empty, and so does a client-side
        // level even with a Player.
        assertEquals("", place(new Level(false), new LivingEntity() {}).getPlayer());
        assertEquals("", place(new Level(true), new Player("Steve")).getPlayer());
    }

    @Test
    void linkedPlayerSurvivesSaveAndLoad() {
        assertEquals("Steve", reload(placed).getPlayer());
    }

    @Test
    void blockEntityOffersOnePeripheralUntilInvalidated() {
        assertEquals("ftbquest_peripheral", lua.getType());
        // Repeated lookups return the same instance while capabilities are valid.
        assertSame(lua, peripheral(placed));
        // A capability for another type, here String, is not offered.
        assertFalse(placed.getCapability(CapabilityManager.get(new CapabilityToken<String>() {}), null).resolve().isPresent());
        placed.invalidateCaps();
        // The peripheral made after invalidation is a new object yet equal to the old one, while a
        // peripheral of another placed block is not equal to it.
        assertNotSame(lua, peripheral(placed));
        assertTrue(lua.equals(peripheral(placed)));
        assertFalse(lua.equals(peripheral(place(new Level(false), new Player("Steve")))));
        placed.setRemoved();
        assertNull(peripheral(placed));
    }

    @Test
    void setPlayerLinksAnyString() throws Exception {
        // Any string is accepted and true is returned; the link shows through getPlayer and
        // survives save and load.
        assertEquals(true, call(lua, "setPlayer", "Alex"));
        assertEquals("Alex", call(lua, "getPlayer"));
        assertEquals("Alex", reload(placed).getPlayer());
        // The empty string reads back as the same value an unlinked entity reports.
        call(lua, "setPlayer", "");
        assertEquals("", call(lua, "getPlayer"));
    }

    @Test
    void getQuestLinesMapsChaptersToTitles() throws Exception {
        assertEquals(Map.of(code(0x10), "Basics", code(0x20), "Nether"), call(lua, "getQuestLines"));
    }

    @Test
    void getChapterQuestsGivesOneChaptersQuests() throws Exception {
        // Each quest code maps to itself; a quest's id given as a chapter id is rejected with
        // Invalid Chapter ID.
        assertEquals(Map.of(code(0x1A), code(0x1A), code(0x2A), code(0x2A)), call(lua, "getChapterQuests", code(0x10)));
        assertEquals("Invalid Chapter ID", assertThrows(LuaException.class, () -> call(lua, "getChapterQuests", code(0x1A))).getMessage());
    }

    @Test
    void getAllQuestsMapsEveryQuestToItsTitle() throws Exception {
        assertEquals(Map.of(code(0x1A), "Wood", code(0x2A), "Table", code(0x3A), "Portal"), call(lua, "getAllQuests"));
    }

    @Test
    void getDataQuestGivesTheQuestsData() throws Exception {
        // Description lines are keyed from 1, and x and y come back as doubles, so -2 becomes
        // -2.0. Tasks and rewards are maps keyed by their own codes.
        assertEquals(Map.of("id", code(0x1A), "title", "Wood", "subtitle", "Punch", "description", Map.of(1, "Find one.", 2, "Hit it."),
                "canBeRepeated", true, "optional", false, "x", -2.0, "y", 1.5,
                "tasks", Map.of(code(0x1B), Map.of("type", "Item", "title", "Log", "optional", true, "icon", "oak_log")),
                "rewards", Map.of(code(0x1C), Map.of("type", "Item", "title", "Apple", "icon", "apple"))),
                call(lua, "getDataQuest", code(0x1A)));
        assertEquals("Invalid Quest ID", assertThrows(LuaException.class, () -> call(lua, "getDataQuest", code(0x10))).getMessage());
    }

    @Test
    void refreshAndAttachReadTheChangedQuestBook() throws Exception {
        FTBQuestsAPI.serverQuestFile.chapters().get(0).getQuests().add(quest(0x4A, "Iron"));
        // The added quest is not seen until refreshQuestFile runs, so the peripheral works from
        // the book it read earlier.
        assertEquals(3, ((Map<?, ?>) call(lua, "getAllQuests")).size());
        assertEquals(true, call(lua, "refreshQuestFile"));
        assertEquals(true, call(lua, "isQuestFileLoaded"));
        assertEquals("Iron", ((Map<?, ?>) call(lua, "getAllQuests")).get(code(0x4A)));
        FTBQuestsAPI.serverQuestFile.chapters().remove(1);
        // attach also re-reads the book: after it, the removed Nether chapter is gone.
        lua.attach(new Example());
        assertEquals(Map.of(code(0x10), "Basics"), call(lua, "getQuestLines"));
    }
}
