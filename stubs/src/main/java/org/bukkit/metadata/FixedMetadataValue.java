// Paper API stand-in.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {
    /**
     * Keeps no value, unlike Bukkit.
     */
    public FixedMetadataValue(Plugin owningPlugin, Object value) { }
}
