/*
 * Exposes FTB Quests chapter and quest data, plus the linked player name, to ComputerCraft
 * computers as Lua functions. refreshQuestFile fetches the quest file and rebuilds three caches:
 * chapters by code string, each chapter's quests by code string, and a flat quest map. The listing
 * and lookup functions read only these caches. All functions that touch the caches are
 * synchronized so that a refresh and a read never interleave. The caches are rebuilt when the
 * peripheral is constructed and again each time a computer attaches. getPlayer and setPlayer pass
 * straight through to the block entity.
 */
package com.torrivio.questperipheral.registry;

import dan200.computercraft.api.lua.IArguments;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;

import dev.ftb.mods.ftbquests.api.FTBQuestsAPI;
import dev.ftb.mods.ftbquests.api.QuestFile;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

public class QuestPeripheralPeripheral implements IPeripheral {

    private QuestFile questFile;
    /**
     * Keys here and in chapterquests are the same chapter code strings. Both maps are filled
     * together, so every chapter key has a quest map.
     */
    private Map<String, Chapter> chapters = new HashMap<>();
    private Map<String, Map<String, Quest>> chapterquests = new HashMap<>();
    /**
     * A flattened view of chapterquests; a later quest with an already-used code string replaces
     * the earlier one.
     */
    private Map<String, Quest> quests = new HashMap<>();
    private final QuestPeripheralBlockEntity blockEntity;

    public QuestPeripheralPeripheral(QuestPeripheralBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
        refreshQuestFile();
    }

    @Override
    public boolean equals(@Nullable IPeripheral other) {
        // Equality is by block-entity identity, so two peripheral objects built for the same block
        // entity compare equal.
        return other instanceof QuestPeripheralPeripheral o && blockEntity == o.blockEntity;
    }

    @Override
    public String getType() {
        return "ftbquest_peripheral";
    }

    @LuaFunction
    public final MethodResult getPlayer() {
        return MethodResult.of(blockEntity.getPlayer());
    }

    /**
     * Runs on the main thread because it changes block-entity state. args.getString(0) throws
     * LuaException when the first argument is not a string.
     */
    @LuaFunction(mainThread = true)
    public final MethodResult setPlayer(IArguments args) throws LuaException {
        blockEntity.setPlayer(args.getString(0));
        return MethodResult.of(true);
    }

    @LuaFunction
    public final synchronized MethodResult getQuestLines() {
        // Maps each chapter code string to its title text.
        Map<String, String> ch = new HashMap<>();
        chapters.forEach((id, chapter) -> {
            ch.put(id, chapter.getTitle().getString());
        });
        return MethodResult.of(ch);
    }

    @LuaFunction
    public final synchronized MethodResult getChapterQuests(String chapterid) throws LuaException {
        // Thanks to the check, chapterquests.get below never returns null.
        if (!chapters.containsKey(chapterid)) {
            throw new LuaException("Invalid Chapter ID");
        }
        Map<String, String> q = new HashMap<>();
        chapterquests.get(chapterid).forEach((questid, quest) -> {
            // Each value is the quest's code string, the same string used as its key.
            q.put(questid, quest.getCodeString());
        });
        return MethodResult.of(q);
    }

    @LuaFunction
    public final MethodResult isQuestFileLoaded() {
        return MethodResult.of(questFile != null);
    }

    @LuaFunction
    public final synchronized MethodResult refreshQuestFile() {
        // The caches are cleared first, so chapters or quests removed from the file do not linger
        // after a refresh.
        chapters.clear();
        chapterquests.clear();
        quests.clear();
        questFile = FTBQuestsAPI.api().getQuestFile(false);
        questFile.forAllChapters(chapter -> {
            chapters.put(chapter.getCodeString(), chapter);
            Map<String, Quest> questMap = new HashMap<>();
            chapter.getQuests().forEach(quest -> questMap.put(quest.getCodeString(), quest));
            chapterquests.put(chapter.getCodeString(), questMap);
        });
        // The flat map is built from the per-chapter maps only after every chapter has been read.
        chapterquests.forEach((chapterid, questMap) -> {
            questMap.forEach((questid, quest) -> quests.put(questid, quest));
        });
        return isQuestFileLoaded();
    }

    @LuaFunction
    public final synchronized MethodResult getAllQuests() {
        Map<String, String> q = new HashMap<>();
        // Maps each quest code string to its title text.
        quests.forEach((questid, quest)-> {
            q.put(questid, quest.getTitle().getString());
        });
        return MethodResult.of(q);
    }

    @LuaFunction
    public final synchronized MethodResult getDataQuest(String questid) throws LuaException {
        if (!quests.containsKey(questid)) {
            throw new LuaException("Invalid Quest ID");
        }
        Map<String, Object> questData = new HashMap<>();
        Quest quest = quests.get(questid);
        questData.put("id", quest.getCodeString());
        questData.put("title", quest.getRawTitle());
        questData.put("subtitle", quest.getRawSubtitle());
        // Description lines get keys starting at 1, so Lua sees a sequence. For example, three
        // lines become keys 1, 2 and 3.
        Map<Integer, String> desc = new HashMap<>();
        List<Component> lines = quest.getDescription();
        for (int i = 0; i < lines.size(); i++) {
            desc.put(i + 1, lines.get(i).getString());
        }
        questData.put("description", desc);
        questData.put("canBeRepeated", quest.canBeRepeated());
        questData.put("optional", quest.isOptional());
        Map<String, Map<String, Object>> tasks = new HashMap<>();
        // Tasks are keyed by code string, and each entry holds its type display name, title,
        // optional flag and icon text.
        quest.getTasks().forEach(task -> {
            Map<String, Object> data = new HashMap<>();
            data.put("type", task.getType().getDisplayName().getString());
            data.put("title", task.getTitle().getString());
            data.put("optional", task.isOptionalForProgression());
            data.put("icon", task.getIcon().toString());
            tasks.put(task.getCodeString(), data);
        });
        Map<String, Map<String, Object>> rewards = new HashMap<>();
        // Rewards use the same shape as tasks but have no optional flag.
        quest.getRewards().forEach(reward -> {
            Map<String, Object> data = new HashMap<>();
            data.put("type", reward.getType().getDisplayName().getString());
            data.put("title", reward.getTitle().getString());
            data.put("icon", reward.getIcon().toString());
            rewards.put(reward.getCodeString(), data);
        });
        questData.put("tasks", tasks);
        questData.put("rewards", rewards);
        questData.put("x", quest.getX());
        questData.put("y", quest.getY());
        return MethodResult.of(questData);
    }

    public final MethodResult getDataChapter(String id) {
        return MethodResult.of();
    }

    public final MethodResult getData(String id) {
        return MethodResult.of();
    }

    public final MethodResult getProgress(String id) {
        if (quests.containsKey(id)) {

        }
        return MethodResult.of();
    }

    public final MethodResult getProgressQuest() {
        return MethodResult.of();
    }

    @Override
    public void attach(IComputerAccess computer) {
        refreshQuestFile();
    }
}
