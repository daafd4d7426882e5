/*
 * Lists the storage choices; Players restores saved map data only under CONFIG.
 */
package me.taldavan.playermap.savetype;

public enum SaveType{
	CONFIG,
	MYSQL;
}
