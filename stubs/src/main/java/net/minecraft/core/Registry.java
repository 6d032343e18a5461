// Stand-in for Minecraft's Registry (a marker: Forge's registries hold the entries).
package net.minecraft.core;

public interface Registry<T> {}
