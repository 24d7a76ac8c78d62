// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

// Its own equipment; slot 39 is the helmet.
public class LivingEntity extends Entity {
    private ItemStack helmet;
    private Player killer;

    public LivingEntity(EntityType type, Location location) { super(type, location); }
    public LivingEntity getEquipment() { return this; }
    public ItemStack getHelmet() { return helmet; }
    public void setHelmet(ItemStack helmet) { this.helmet = helmet; }

    public void setItem(int slot, ItemStack item) {
        // Other slots are ignored, unlike Bukkit, which fills any inventory slot.
        if (slot == 39) helmet = item;
    }

    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }

    public void addPotionEffect(PotionEffect effect, boolean force) { Bukkit.show(this + " gets " + effect); }
}
