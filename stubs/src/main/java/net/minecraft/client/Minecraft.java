// Stand-in for Minecraft's Minecraft (the client singleton).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel level;
	public final Font font = new Font();
	public Screen screen;
	public InputType lastInputType = InputType.NONE;

	public static Minecraft m_91087_() { return INSTANCE; }
	public static Minecraft getInstance() { return INSTANCE; }
	public InputType m_264529_() { return lastInputType; }

	public void setScreen(Screen next) {
		if (screen != null) screen.removed();
		screen = next;
		// Fixed 427 by 240 size; Minecraft uses the scaled window size.
		if (next != null) next.init(this, 427, 240);
	}

	public void tick() { if (screen != null) screen.tick(); }
}
