// FTB Quests stand-in: a quest book.
package dev.ftb.mods.ftbquests.api;

import dev.ftb.mods.ftbquests.quest.Chapter;

import java.util.List;
import java.util.function.Consumer;

public record QuestFile(List<Chapter> chapters) {
    public void forAllChapters(Consumer<Chapter> consumer) { chapters.forEach(consumer); }
}
