// Forge stand-in.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = registry();
    public static final IForgeRegistry<Item> ITEMS = registry();
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = registry();

    private static <V> IForgeRegistry<V> registry() { return new IForgeRegistry<>(new ResourceKey<>()); }
}
