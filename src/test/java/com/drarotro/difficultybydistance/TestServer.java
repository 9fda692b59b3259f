package com.drarotro.difficultybydistance;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.server.Main;

/**
 * Starts the stand-in server once for all tests, in a directory of its own. Tests set its config and
 * datapack as a user would: by writing the files and running reload.
 */
final class TestServer
{
    static final Path DIR;

    static
    {
        try
        {
            DIR = Files.createTempDirectory("server");
            Main.start(DIR);
        }
        catch (Exception e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    static String run(String command)
    {
        return Main.execute(command);
    }

    /**
     * Normal difficulty at night, a config of only the given lines (the rest take their defaults) and a
     * datapack of only the given files (pairs of a path under data/ and its JSON), then reload.
     */
    static void reset(String config, String... files) throws IOException
    {
        try (Stream<Path> old = Files.walk(DIR))
        {
            for (Path file : old.sorted(Comparator.reverseOrder()).filter(file -> !file.equals(DIR)).toList()) Files.delete(file);
        }
        Files.createDirectories(DIR.resolve("config"));
        Files.writeString(DIR.resolve("config/difficultybydistance-common.toml"), config);
        for (int i = 0; i < files.length; i += 2)
        {
            Path file = DIR.resolve("world/datapacks/test/data").resolve(files[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, files[i + 1]);
        }
        run("difficulty normal");
        run("time set night");
        run("reload");
    }
}
