// FTB Quests stand-in: the server has loaded serverQuestFile; there is no client.
package dev.ftb.mods.ftbquests.api;

public record FTBQuestsAPI() {
    public static QuestFile serverQuestFile;

    public static FTBQuestsAPI api() { return new FTBQuestsAPI(); }

    public QuestFile getQuestFile(boolean isClient) { return isClient ? null : serverQuestFile; }
}
