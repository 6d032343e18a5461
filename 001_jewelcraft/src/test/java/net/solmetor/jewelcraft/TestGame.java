package net.solmetor.jewelcraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Host;

/** Boots the stand-in host once per test JVM in a fresh game directory. */
public final class TestGame {
	public static final Path DIR;

	static {
		try {
			DIR = Files.createTempDirectory("jewelcraft-game");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Host.boot(DIR);
	}

	private TestGame() {}

	public static Path dir() {
		return DIR;
	}
}
