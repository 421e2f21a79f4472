// Minecraft stand-in: block entities by position.
package net.minecraft.world.level;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level extends HashMap<BlockPos, BlockEntity> {
    public final boolean f_46443_;

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    /**
     * Stores no block state, only block entities; Minecraft keeps both.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.getBlock() instanceof BaseEntityBlock block) {
            put(pos, block.m_142194_(pos, state));
        }
    }

    public BlockEntity m_7702_(BlockPos pos) { return get(pos); }
}
