/*
 * Holds the name string of the player this block is linked to. setPlayer updates it and calls
 * m_6596_. m_183515_ writes the name under "linked_player" and m_142466_ reads it back from the
 * same key, so both keys must stay equal.
 */
package com.torrivio.questperipheral.registry;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class QuestPeripheralBlockEntity extends BlockEntity {
    private String linkedPlayer = "";

    public QuestPeripheralBlockEntity(BlockPos pPos, BlockState pBlockState) {
        // Takes its type from Registry.QUEST_PERIPHERAL_BLOCK_ENTITY.get(), so that registration
        // must be finished before any entity is built.
        super(Registry.QUEST_PERIPHERAL_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    public String getPlayer() {
        return linkedPlayer;
    }

    public void setPlayer(String newPlayer) {
        linkedPlayer = newPlayer;
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128359_("linked_player", linkedPlayer);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        linkedPlayer = pTag.m_128461_("linked_player");
    }

}
