// FTB Quests stand-in.
package dev.ftb.mods.ftbquests.quest;

import java.util.List;

public record Chapter(long id, String getRawTitle, List<Quest> getQuests) implements QuestObjectBase {}
