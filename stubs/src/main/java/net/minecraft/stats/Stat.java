// Stand-in for Minecraft's Stat (one per type and value, cached by the StatType).
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {}
