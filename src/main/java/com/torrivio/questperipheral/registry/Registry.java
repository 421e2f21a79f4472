/*
 * Creates the mod's deferred registers under the "questperipheral" namespace and declares the
 * block, its item, a creative tab and the block-entity type in them. questPeripheralRegistry
 * connects those registers to the mod event bus. attachPeripherals gives every
 * QuestPeripheralBlockEntity a PeripheralProvider, which serves a QuestPeripheralPeripheral
 * through CAPABILITY_PERIPHERAL. The provider builds the peripheral only when it is first asked
 * for, and drops it when the capability listener fires.
 */
package com.torrivio.questperipheral.registry;

import dan200.computercraft.api.peripheral.IPeripheral;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Registry {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "questperipheral");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "questperipheral");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "questperipheral");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "questperipheral");

    public static final RegistryObject<Block> QUEST_PERIPHERAL_BLOCK = BLOCKS.register("quest_peripheral", () -> new QuestPeripheralBlock(
            BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 1.5f).m_60918_(SoundType.f_56742_))
    );
    /**
     * The block is looked up inside the supplier, so it is resolved only when the item is created
     * rather than when this class loads.
     */
    public static final RegistryObject<Item> QUEST_PERIPHERAL_ITEM = ITEMS.register("quest_peripheral", () -> new BlockItem(QUEST_PERIPHERAL_BLOCK.get(), new Item.Properties()));
    /**
     * The tab's icon and its only listed entry both come from QUEST_PERIPHERAL_ITEM, and its title
     * is built from the key string "itemGroup.questperipheral_tab".
     */
    public static final RegistryObject<CreativeModeTab> TAB = CREATIVE_MODE_TABS.register("questperipheral_tab",
            () -> new CreativeModeTab.Builder(CreativeModeTab.Row.TOP, 0)
            .m_257737_(() -> QUEST_PERIPHERAL_ITEM.get().m_7968_())
            .m_257941_(Component.m_237115_("itemGroup.questperipheral_tab"))
            .m_257501_((params, output) -> output.m_246326_(QUEST_PERIPHERAL_ITEM.get()))
            .m_257652_());

    /**
     * The type is tied to QUEST_PERIPHERAL_BLOCK alone, and its entities are built through the
     * QuestPeripheralBlockEntity constructor.
     */
    public static final RegistryObject<BlockEntityType<QuestPeripheralBlockEntity>> QUEST_PERIPHERAL_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("questperipheral_block_entity", () ->
                    BlockEntityType.Builder.m_155273_(QuestPeripheralBlockEntity::new, QUEST_PERIPHERAL_BLOCK.get()).m_58966_(null));

    /**
     * This must be called with the mod bus before registration happens. Otherwise the
     * RegistryObject get() calls elsewhere have nothing to return.
     */
    public static void questPeripheralRegistry(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
    }

        public static void attachPeripherals(AttachCapabilitiesEvent<BlockEntity> event)
        {
            // Entities of any other type are left without a peripheral.
            if (event.getObject() instanceof QuestPeripheralBlockEntity peripheral)
            {
                PeripheralProvider.attach(event, peripheral, QuestPeripheralPeripheral::new);
            }
        }

    /**
     * Obtained through a type token; getCapability compares requests against this instance by
     * identity.
     */
    public static final Capability<IPeripheral> CAPABILITY_PERIPHERAL = CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * Attaches a peripheral to a block entity.
     */
    private static final class PeripheralProvider<O extends BlockEntity> implements ICapabilityProvider {

        private static <O extends BlockEntity> void attach(
            AttachCapabilitiesEvent<BlockEntity> event, O blockEntity,
            Function<O, IPeripheral> factory
        ) {
            // The provider is stored under the PERIPHERAL id, and its invalidate is registered as
            // a listener so the cached peripheral is released when capabilities are invalidated.
            var provider = new PeripheralProvider<>(blockEntity, factory);
            event.addCapability(PERIPHERAL, provider);
            event.addListener(provider::invalidate);
        }

        private static final ResourceLocation PERIPHERAL = new ResourceLocation("questperipheral:peripheral");
        private final O blockEntity;
        private final Function<O, IPeripheral> factory;

        /**
         * Stays null until the first matching request, and is set back to null by invalidate.
         */
        @Nullable
        private LazyOptional<IPeripheral> peripheral;

        private PeripheralProvider(O blockEntity, Function<O, IPeripheral> factory) {
            this.blockEntity = blockEntity;
            this.factory = factory;
        }

        private void invalidate() {
            // Holders are notified before the reference is cleared, so the next request builds a
            // new LazyOptional and therefore a new peripheral.
            if (peripheral != null) {
                peripheral.invalidate();
            }
            peripheral = null;
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
            // The side argument is never checked, so every side exposes the same peripheral.
            if (cap != CAPABILITY_PERIPHERAL) {
                return LazyOptional.empty();
            }
            // When blockEntity.m_58901_() is true, nothing is offered and no peripheral is
            // created.
            if (blockEntity.m_58901_()) {
                return LazyOptional.empty();
            }

            var peripheral = this.peripheral;
            if (peripheral == null) {
                // factory.apply runs only when the optional is resolved, and it runs the
                // peripheral constructor, which loads the quest file. LazyOptional keeps the value
                // once resolved, so that load happens once per cached optional.
                this.peripheral = peripheral = LazyOptional.of(() -> factory.apply(blockEntity));
            }
            return peripheral.cast();
        }
    }
}
