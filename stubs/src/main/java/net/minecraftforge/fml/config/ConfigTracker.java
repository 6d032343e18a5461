// Stand-in for Forge's ConfigTracker.
package net.minecraftforge.fml.config;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigTracker {
	public static final ConfigTracker INSTANCE = new ConfigTracker();
	private final List<ModConfig> configs = new ArrayList<>();

	public void trackConfig(ModConfig config) { configs.add(config); }

	public void loadConfigs(ModConfig.Type type, Path dir) {
		for (ModConfig config : configs) {
			if (config.getType() != type) continue;
			Path file = dir.resolve(config.getFileName()), seed = FMLPaths.GAMEDIR.get().resolve("defaultconfigs").resolve(config.getFileName());
			try {
				Files.createDirectories(dir);
				if (!Files.exists(file) && Files.isRegularFile(seed)) Files.copy(seed, file);
			} catch (IOException e) { throw new UncheckedIOException(e); }
			// The file is loaded once, with no watching and no config loading event, unlike
			// Forge's tracker.
			CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
			data.load();
			if (config.getSpec().correct(data) > 0) data.save();
			config.getSpec().setConfig(data);
		}
	}
}
