// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class PlayerAttemptPickupItemEvent extends Event {
    private final Item item;

    public PlayerAttemptPickupItemEvent(Item item) {
        this.item = item;
    }

    public Item getItem() { return item; }
}
