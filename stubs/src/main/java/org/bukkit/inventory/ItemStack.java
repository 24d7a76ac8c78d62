// Paper API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final Map<String, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    /**
     * Writable here; Bukkit returns a read-only copy.
     */
    public Map<String, Integer> getEnchantments() { return enchantments; }
}
