/*
 * Shared static player-data and language files, loaded when first used.
 */
package me.fenvetor.valuecrops.configs;

public class Database
{

	public static FileManager playerCfg = new FileManager("ValueCrops/players.yml");
	public static FileManager langCfg = new FileManager("ValueCrops/language.yml");
	
}
