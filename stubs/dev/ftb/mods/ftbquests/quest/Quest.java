// FTB Quests stand-in.
package dev.ftb.mods.ftbquests.quest;

import java.util.List;

import net.minecraft.network.chat.Component;

public record Quest(long id, String getRawTitle, String getRawSubtitle, List<Component> getDescription, boolean canBeRepeated,
        boolean isOptional, double getX, double getY, List<Task> getTasks, List<Reward> getRewards) implements QuestObjectBase {
    /**
     * getIcon is a String here, whereas FTB Quests returns an Icon object.
     */
    public record Task(long id, Type getType, String getRawTitle, String getIcon, boolean isOptionalForProgression) implements QuestObjectBase {}

    public record Reward(long id, Type getType, String getRawTitle, String getIcon) implements QuestObjectBase {}

    public record Type(Component getDisplayName) {}
}
