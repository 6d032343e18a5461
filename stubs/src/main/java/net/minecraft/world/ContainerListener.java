// Stand-in for Minecraft's ContainerListener.
package net.minecraft.world;

public interface ContainerListener {
	void m_5757_(Container container);
}
