/*
 * Mod entry point: constructing it passes the mod event bus to Registry for registration and adds
 * Registry.attachPeripherals on the global Forge bus as a listener for generic events whose type
 * is BlockEntity.
 */
package com.torrivio.questperipheral;

import com.torrivio.questperipheral.registry.Registry;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("questperipheral")
public class QuestPeripheral {
    public QuestPeripheral() {
        Registry.questPeripheralRegistry(FMLJavaModLoadingContext.get().getModEventBus());
        MinecraftForge.EVENT_BUS.addGenericListener(BlockEntity.class, Registry::attachPeripherals);
    }
}
