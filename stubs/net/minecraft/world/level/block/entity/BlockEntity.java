// Minecraft stand-in, with Forge's capabilities.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class BlockEntity {
    private final AttachCapabilitiesEvent<BlockEntity> caps = new AttachCapabilitiesEvent<>(BlockEntity.class, this);
    private boolean remove;

    /**
     * Ignores type, position and state, which Minecraft's BlockEntity stores.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { MinecraftForge.EVENT_BUS.post(caps); }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return caps.capabilities().stream().map(provider -> provider.<T>getCapability(cap, side))
                .filter(result -> result.resolve().isPresent()).findFirst().orElse(LazyOptional.empty());
    }

    public void invalidateCaps() { caps.listeners().forEach(Runnable::run); }

    public void setRemoved() { remove = true; invalidateCaps(); }

    public boolean m_58901_() { return remove; }

    public void m_6596_() {}

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    protected void m_183515_(CompoundTag tag) {}

    public void m_142466_(CompoundTag tag) {}
}
