// FTB Quests stand-in.
package dev.ftb.mods.ftbquests.quest;

import net.minecraft.network.chat.Component;

public interface QuestObjectBase {
    long id();

    String getRawTitle();

    default String getCodeString() { return String.format("%016X", id()); }

    /**
     * Gives the raw title text as it is, whereas FTB Quests trims it, parses it as formatted text
     * and falls back to another title when it is empty.
     */
    default Component getTitle() { return this::getRawTitle; }
}
