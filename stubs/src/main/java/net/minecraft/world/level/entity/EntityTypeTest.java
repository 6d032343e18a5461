// Stand-in for Minecraft's EntityTypeTest.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
	static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> c) { return b -> c.isInstance(b) ? c.cast(b) : null; }
	T m_141992_(B entity);
}
