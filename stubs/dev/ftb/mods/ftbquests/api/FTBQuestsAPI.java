// FTB Quests stand-in: a server's quest file, with no client.
package dev.ftb.mods.ftbquests.api;

public record FTBQuestsAPI() {
    public static QuestFile serverQuestFile;

    public static FTBQuestsAPI api() { return new FTBQuestsAPI(); }

    public QuestFile getQuestFile(boolean isClient) { return isClient ? null : serverQuestFile; }
}
