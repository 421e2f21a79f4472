// The game's part: loads the mod and a quest book, places the block, calls its Lua functions.
package example;

import com.torrivio.questperipheral.QuestPeripheral;
import com.torrivio.questperipheral.registry.*;

import dan200.computercraft.api.lua.*;
import dan200.computercraft.api.peripheral.*;

import dev.ftb.mods.ftbquests.api.*;
import dev.ftb.mods.ftbquests.quest.*;

import java.lang.reflect.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.registries.GameData;

/**
 * IComputerAccess declares no methods here, so any Example instance will do for attach.
 */
public class Example implements IComputerAccess {
    /**
     * Both place and reload use this position, so placing again in the same level replaces the
     * block entity stored there.
     */
    public static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Constructing QuestPeripheral hooks registration onto the mod bus. postRegisterEvents then
     * posts one RegisterEvent per registry key on that bus, and those events are what create the
     * deferred entries.
     */
    public static void loadMod() {
        new QuestPeripheral();
        GameData.postRegisterEvents();
    }

    /**
     * A bare quest: empty subtitle, no description, tasks or rewards, neither repeatable nor
     * optional, at 0, 0.
     */
    public static Quest quest(long id, String title) {
        return new Quest(id, title, "", List.of(), false, false, 0, 0, List.of(), List.of());
    }

    /**
     * Replaces the static quest file: Basics (0x10) holds Wood and Table, and Nether (0x20) holds
     * Portal. The chapter list and Basics' quest list are ArrayLists so tests can edit them.
     */
    public static void loadQuestBook() {
        Quest wood = new Quest(0x1A, "Wood", "Punch", List.of(() -> "Find one.", () -> "Hit it."), true, false, -2, 1.5,
                List.of(new Quest.Task(0x1B, new Quest.Type(() -> "Item"), "Log", "oak_log", true)),
                List.of(new Quest.Reward(0x1C, new Quest.Type(() -> "Item"), "Apple", "apple")));
        FTBQuestsAPI.serverQuestFile = new QuestFile(new ArrayList<>(List.of(
                new Chapter(0x10, "Basics", new ArrayList<>(List.of(wood, quest(0x2A, "Table")))),
                new Chapter(0x20, "Nether", List.of(quest(0x3A, "Portal"))))));
    }

    /**
     * Setting the block makes the level create its entity, and the block's placement hook then
     * gets the placer and a default stack. The tests expect the placer's name only on a server
     * level with a Player placer.
     */
    public static QuestPeripheralBlockEntity place(Level level, LivingEntity placer) {
        BlockState state = new BlockState(Registry.QUEST_PERIPHERAL_BLOCK.get());
        level.setBlockAndUpdate(POS, state);
        state.getBlock().m_6402_(level, POS, state, placer, Registry.QUEST_PERIPHERAL_ITEM.get().m_7968_());
        return (QuestPeripheralBlockEntity) level.m_7702_(POS);
    }

    public static IPeripheral peripheral(BlockEntity blockEntity) {
        // Capabilities are keyed by type name, so every IPeripheral token gives the same one. The
        // result is null when no provider resolves, as for a removed entity.
        return blockEntity.getCapability(CapabilityManager.get(new CapabilityToken<IPeripheral>() {}), null).resolve().orElse(null);
    }

    public static List<?> ids() {
        return List.of(Registry.QUEST_PERIPHERAL_BLOCK.getId(), Registry.QUEST_PERIPHERAL_ITEM.getId(), Registry.TAB.getId(), Registry.QUEST_PERIPHERAL_BLOCK_ENTITY.getId());
    }

    /**
     * Sixteen uppercase hex digits, like getCodeString: 0x1A gives 000000000000001A, the form the
     * peripheral's ids take in the tests.
     */
    public static String code(long id) {
        return "%016X".formatted(id);
    }

    public static QuestPeripheralBlockEntity reload(QuestPeripheralBlockEntity blockEntity) {
        QuestPeripheralBlockEntity loaded = new QuestPeripheralBlockEntity(POS, null);
        // Only what the save step writes reaches the fresh entity.
        loaded.m_142466_(blockEntity.saveWithoutMetadata());
        return loaded;
    }

    /** Calls a @LuaFunction by name, as CC does. */
    public static Object call(IPeripheral peripheral, String name, Object... args) throws Exception {
        // Reading past the end gives null, which getString rejects with a LuaException.
        IArguments arguments = index -> index < args.length ? args[index] : null;
        // The first public annotated method with that name wins, so overloads are not told apart;
        // an unknown name throws NoSuchElementException.
        Method method = Arrays.stream(peripheral.getClass().getMethods()).filter(m -> m.getName().equals(name) && m.isAnnotationPresent(LuaFunction.class))
                .findFirst().orElseThrow();
        Object[] params = new Object[method.getParameterCount()];
        for (int i = 0; i < params.length; i++) {
            // An IArguments parameter gets the whole list, and any other parameter gets the string
            // at its own position, e.g. Alex as parameter 0 of setPlayer.
            params[i] = method.getParameterTypes()[i] == IArguments.class ? arguments : arguments.getString(i);
        }
        try {
            return ((MethodResult) method.invoke(peripheral, params)).getResult()[0];
        } catch (InvocationTargetException e) {
            // Rethrows what the Lua function threw, so callers can catch LuaException directly.
            throw (Exception) e.getCause();
        }
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        System.out.println("registered " + ids() + "; tab " + Registry.TAB.get().getDisplayName().getString() + " shows " + Registry.TAB.get().getDisplayItems()
                .stream().map(stack -> stack.getItem() == Registry.QUEST_PERIPHERAL_ITEM.get() ? Registry.QUEST_PERIPHERAL_ITEM.getId() : stack).toList());
        loadQuestBook();
        QuestPeripheralBlockEntity blockEntity = place(new Level(false), new Player("Steve"));
        System.out.println("linked player " + blockEntity.getPlayer());
        IPeripheral peripheral = peripheral(blockEntity);
        peripheral.attach(new Example());
        // No chapter has id 00FF. setPlayer Alex runs before the final reload, which therefore
        // reports Alex.
        for (String line : List.of("getPlayer", "setPlayer Alex", "isQuestFileLoaded", "refreshQuestFile", "getQuestLines",
                "getChapterQuests 0000000000000010", "getChapterQuests 00000000000000FF", "getAllQuests", "getDataQuest 000000000000001A")) {
            String[] words = line.split(" ");
            try {
                System.out.println(line + " -> " + call(peripheral, words[0], Arrays.copyOfRange(words, 1, words.length)));
            } catch (LuaException e) {
                System.out.println(line + " -> error: " + e.getMessage());
            }
        }
        System.out.println("linked player after reload " + reload(blockEntity).getPlayer());
    }
}
