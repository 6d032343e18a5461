// Stand-in for Forge's FMLPaths.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.nio.file.*;

public enum FMLPaths {
	GAMEDIR, CONFIGDIR;
	private static Path gameDir = Path.of("").toAbsolutePath();

	public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }

	public static void setGameDir(Path dir) {
		gameDir = dir.toAbsolutePath().normalize();
		try { Files.createDirectories(CONFIGDIR.get()); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
