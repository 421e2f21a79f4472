// Minecraft stand-in.
package net.minecraft.resources;

public class ResourceLocation {
    private final String location;

    /**
     * No parsing or validation, unlike Minecraft.
     */
    public ResourceLocation(String location) { this.location = location; }

    public String toString() { return location; }
}
