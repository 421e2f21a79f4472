// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public record CreativeModeTab(Component getDisplayName, DisplayItemsGenerator generator) {
    /**
     * Runs the generator on every call, whereas Minecraft returns the items gathered when the
     * tab's contents were last built.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), item -> items.add(((Item) item).m_7968_()));
        return items;
    }

    public enum Row { TOP }

    public record ItemDisplayParameters() {}

    public interface Output {
        void m_246326_(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public record Builder(Component title, DisplayItemsGenerator generator) {
        public Builder(Row row, int column) { this(null, null); }

        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }

        public Builder m_257941_(Component title) { return new Builder(title, generator); }

        public Builder m_257501_(DisplayItemsGenerator generator) { return new Builder(title, generator); }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, generator); }
    }
}
