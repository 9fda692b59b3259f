/*
 * Gives spawner entries a difficulty-settings slot; the defaults read null and drop writes unless
 * overridden.
 */
package com.drarotro.difficultybydistance.extension;

import com.drarotro.difficultybydistance.DifficultySpawnSettings;

public interface SpawnerDataExtension {

	default DifficultySpawnSettings dxd$getDifficultySettings() { return null; }

	default void dxd$setDifficultySettings(DifficultySpawnSettings difficultySettings) { }

}
