// Paper API stand-in.
package org.bukkit;

public enum Material { AIR, BOW, CHEST, PUMPKIN, CARVED_PUMPKIN, JACK_O_LANTERN }
