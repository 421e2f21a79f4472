/*
 * A block that carries a QuestPeripheralBlockEntity. When m_6402_ runs with a Player as placer and
 * the level's f_46443_ flag is false, it stores that player's m_7755_ name string on the block's
 * entity, so the block starts out linked to whoever placed it.
 */
package com.torrivio.questperipheral.registry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class QuestPeripheralBlock extends BaseEntityBlock {

    public QuestPeripheralBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        if (!pLevel.f_46443_ && pPlacer instanceof Player player) {
            // The entity at the position is checked by type, so a missing or different entity is
            // skipped without error.
            if (pLevel.m_7702_(pPos) instanceof QuestPeripheralBlockEntity peripheralblockentity) {
                peripheralblockentity.setPlayer(player.m_7755_().getString());
            }
        }
        // The super call runs for every placer, including non-players and calls where no name was
        // stored.
        super.m_6402_(pLevel, pPos, pState, pPlacer, pStack);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each call builds a fresh entity bound to the given position and state.
        return new QuestPeripheralBlockEntity(pPos, pState);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
