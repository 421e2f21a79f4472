// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.LivingEntity;

public record Player(String name) implements LivingEntity {
    public Component m_7755_() { return new MutableComponent(name); }
}
