/*
 * Runs Halloween effects on a Bukkit server from game events, and each effect is gated by a
 * boolean under its own section of the plugin's shared configuration. Block placement, left and
 * right clicks on blocks, joins, mob spawns, bow shots and mob kills each start their own sound or
 * visual sequence, mostly staged with delayed or repeating scheduler tasks. Entities created for
 * effects carry a "Halloween" metadata tag, and the pickup, projectile-hit and block-change
 * handlers act only on tagged entities. A tagged arrow therefore ends in tagged falling fragments,
 * which vanish instead of landing as blocks. Per-player placement counts and particle tasks are
 * kept in maps on the plugin instance.
 */
package ru.Zensavio;

import fr.mrmicky.fastparticles.ParticleType;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class EventListener implements Listener {
    /**
     * Runs at the highest priority and leaves if another handler already cancelled the placement;
     * sneaking players place blocks with no effect.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlace(BlockPlaceEvent e) {
        if (!Halloween.instance.conf.getBoolean("play-animation-on-block-place.enabled")) return;
        if (e.isCancelled()) return;
        Block b = e.getBlock();
        Player p = e.getPlayer();
        if (p.isSneaking()) return;
        // Only the configured material triggers the animation, compared by enum name. badPlayers
        // limits how fast one player can trigger it: the first placement stores 1 and schedules
        // removal of the name 20 ticks later, and a second placement within that window raises the
        // count to 2 and still animates. A third placement is cancelled with a squish sound until
        // the entry is removed.
        if (b.getType().name().equals(Halloween.instance.conf.getString("play-animation-on-block-place.material"))) {
            if (!Halloween.instance.badPlayers.containsKey(p.getName())) {
                Halloween.instance.badPlayers.put(p.getName(), 1);
                Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
                    @Override
                    public void run() {
                        Halloween.instance.badPlayers.remove(p.getName());
                    }
                }, 20);
            } else {
                if (Halloween.instance.badPlayers.get(p.getName()) >= 2) {
                    Utils.sendSound(p, p.getLocation(), "ENTITY_MAGMACUBE_SQUISH", 1F, 1F);
                    e.setCancelled(true);
                    return;
                } else {
                    Halloween.instance.badPlayers.put(p.getName(), Halloween.instance.badPlayers.get(p.getName()) + 1);
                }
            }
            // Swaps the placed block for the configured replacement; Material.valueOf throws
            // IllegalArgumentException if the configured name is not a Material constant.
            b.setType(Material.valueOf(Halloween.instance.conf.getString("play-animation-on-block-place.replace-to")));
            // The cloud plume lasts 60 ticks (12 runs, 5 ticks apart), the same as the delay
            // before the bats and block are cleared below; its task is kept in the plugin's task
            // map under its id.
            BukkitTask task = new ParticlePlayer(Utils.getCenter(b.getLocation())).getTask();
            Halloween.instance.tasks.put(task.getTaskId(), task);
            // Gives 200 ticks of invisibility at the lowest level, with the force flag set so it
            // replaces an existing effect of that type.
            p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0), true);
            Utils.strikeLightningEffect(Utils.getCenter(b.getLocation()));
            Utils.sendSound(p, b.getLocation(), "ENTITY_LIGHTNING_BOLT_THUNDER", 3F, 1F);
            // The bats are collected so the delayed task removes exactly these three.
            Set<Entity> spawned = new HashSet<>();
            for (int i = 1; i <= 3; i++) {
                spawned.add(b.getWorld().spawnEntity(b.getLocation(), EntityType.BAT));
            }
            // After 60 ticks, each bat gives way to a smoke puff and a takeoff sound for players
            // within 16 blocks of the placer and for the placer, so the sound plays once per bat.
            // The block then breaks as if mined, dropping its items, with a crit burst.
            Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
                @Override
                public void run() {
                    for (Entity ent : spawned) {
                        ParticleType.of("SMOKE_NORMAL").spawn(ent.getWorld(), Utils.getCenter(ent.getLocation()), 50, 0.2f, 0.2f, 0.2f, 0.1);
                        for (Entity nearbyEnt : p.getNearbyEntities(16, 16, 16)) {
                            if (nearbyEnt instanceof Player)
                                Utils.sendSound((Player) nearbyEnt, b.getLocation(), "ENTITY_BAT_TAKEOFF", 3F, 2F);
                        }
                        Utils.sendSound(p, b.getLocation(), "ENTITY_BAT_TAKEOFF", 3F, 2F);
                        ent.remove();
                    }
                    b.breakNaturally();
                    ParticleType.of("CRIT").spawn(b.getWorld(), Utils.getCenter(b.getLocation()), 100, 0.8f, 0.2f, 0.8f, 2);
                }
            }, 60);
        } else {
            // Placing a pumpkin plays a sound to the placer and nearby players only when pumpkin
            // is not the configured material.
            if (b.getType() == Material.PUMPKIN) {
                Utils.sendSound(p, b.getLocation(), "RANDOM", 3F, 1F);
                for (Entity nearbyEnt : p.getNearbyEntities(16, 16, 16)) {
                    if (nearbyEnt instanceof Player)
                        Utils.sendSound((Player) nearbyEnt, b.getLocation(), "RANDOM", 3F, 2F);
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Left-clicking a configured material plays a shulker hurt sound at the block centre for
        // the clicker and for players within 16 blocks.
        if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
            if (!Halloween.instance.conf.getBoolean("play-sound-on-hit.enabled")) return;
            Block b = e.getClickedBlock();
            if (b == null || !Halloween.instance.conf.getStringList("play-sound-on-hit.triggering-materials").contains(b.getType().name()))
                return;
            Player p = e.getPlayer();
            // Pitch is one of ten steps from 0.3 to 1.2, because nextInt(10) gives 0-9 and that is
            // divided by 10; the clicker and every listener share it.
            float pitch = (Utils.r.nextInt(10) / 10F) + 0.3F;
            Utils.sendSound(p, Utils.getCenter(b.getLocation()), "ENTITY_SHULKER_HURT", 0.35F, pitch);
            for (Entity ent : p.getNearbyEntities(16, 16, 16)) {
                if (ent instanceof Player) {
                    Utils.sendSound((Player) ent, Utils.getCenter(b.getLocation()), "ENTITY_SHULKER_HURT", 0.35F, pitch);
                }
            }
        } else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (!Halloween.instance.conf.getBoolean("play-animation-on-chest-open.enabled")) return;
            // probability is a percent: nextInt(100) yields 0-99, so 25 lets 25 of the 100
            // outcomes through and 100 or more always plays. The roll happens before the chest
            // check.
            if (Utils.r.nextInt(100) >= Halloween.instance.conf.getInt("play-animation-on-chest-open.probability"))
                return;
            if (e.getClickedBlock().getType() != Material.CHEST) return;
            // Cancelling keeps the chest from opening while the pumpkin sequence plays.
            e.setCancelled(true);
            Location loc = e.getClickedBlock().getLocation();
            loc.setY(loc.getY() - 1);
            // The stand is placed at the centre of the block below the chest and made invisible
            // with no base plate, so only its jack o' lantern helmet shows.
            ArmorStand as = (ArmorStand) loc.getWorld().spawnEntity(Utils.getCenter(loc), EntityType.ARMOR_STAND);
            as.setVisible(false);
            as.setBasePlate(false);
            as.setHelmet(new ItemStack(Material.JACK_O_LANTERN));
            ParticleType.of("CLOUD").spawn(as.getWorld(), Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f, 0.6f, 0.2);
            for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
                if (ent instanceof Player) {
                    Utils.sendSound((Player) ent, Utils.getCenter(as.getLocation()), "ENTITY_WITHER_DEATH", 0.9F, 2.5F);
                }
            }
            // 40 ticks later the stand is launched upward with an arrow sound and an explosion
            // puff. 25 ticks after that it is removed with a fall sound and a second puff, and
            // both puffs are centred on the chest.
            Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
                @Override
                public void run() {
                    for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
                        if (ent instanceof Player) {
                            Utils.sendSound((Player) ent, Utils.getCenter(as.getLocation()), "ENTITY_ARROW_SHOOT", 0.9F, 0.5F);
                        }
                    }
                    as.setVelocity(new Vector(0, 1, 0));
                    ParticleType.of("EXPLOSION_NORMAL").spawn(as.getWorld(), Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f, 0.6f, 0.2);
                    Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
                        @Override
                        public void run() {
                            for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
                                if (ent instanceof Player) {
                                    Utils.sendSound((Player) ent, Utils.getCenter(as.getLocation()), "ENTITY_GENERIC_BIG_FALL", 0.9F, 1.5F);
                                }
                            }
                            as.remove();
                            ParticleType.of("EXPLOSION_NORMAL").spawn(as.getWorld(), Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f, 0.6f, 0.2);
                        }
                    }, 25);
                }
            }, 40);
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (!Halloween.instance.conf.getBoolean("put-hat-on-join.enabled")) return;
        Player p = e.getPlayer();
        if (p.getInventory().getHelmet() == null) {
            // Slot 39 is the helmet slot of a player inventory; an existing helmet is left in
            // place.
            p.getInventory().setItem(39, new ItemStack(Material.valueOf(Halloween.instance.conf.getString("put-hat-on-join.material"))));
        }
    }

    @EventHandler
    public void onSpawn(CreatureSpawnEvent e) {
        if (!Halloween.instance.conf.getBoolean("put-hat-on-mob-spawn.enabled")) return;
        List<String> mobs = Halloween.instance.conf.getStringList("put-hat-on-mob-spawn.target");
        // Mob types are matched by EntityType name against the target list, and the configured
        // helmet replaces whatever the mob spawned with.
        if (mobs.contains(e.getEntityType().name())) {
            LivingEntity lv = e.getEntity();
            lv.getEquipment().setHelmet(new ItemStack(Material.valueOf(Halloween.instance.conf.getString("put-hat-on-mob-spawn.material"))));
        }
    }

    @EventHandler
    public void onShot(EntityShootBowEvent e) {
        if (!Halloween.instance.conf.getBoolean("play-animation-on-shot-bow.enabled")) return;
        // Only players shooting unenchanted bows, and only arrows, get the effect.
        if (!e.getBow().getEnchantments().isEmpty()) return;
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();
        if (e.getProjectile() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getProjectile();
            // A jack o' lantern item is dropped at the arrow and starts with its velocity, while
            // the arrow is hidden from players in the same world within 128 blocks. Both carry the
            // tag, which blocks pickup of the item and marks the arrow for onHit.
            Item item = arrow.getWorld().dropItem(arrow.getLocation(), new ItemStack(Material.JACK_O_LANTERN));
            item.setVelocity(arrow.getVelocity());
            item.setMetadata("Halloween", new FixedMetadataValue(Halloween.instance, new Object()));
            for (Player op : Bukkit.getOnlinePlayers()) {
                if (op.getWorld().equals(p.getWorld()) && op.getLocation().distance(p.getLocation()) <= 128)
                    op.hideEntity(Halloween.instance, arrow);
            }
            arrow.setMetadata("Halloween", new FixedMetadataValue(Halloween.instance, new Object()));
            Utils.sendSound(p, Utils.getCenter(p.getLocation()), "ENTITY_BLAZE_SHOOT", 0.9F, 1.5F);
            for (Entity ent : p.getNearbyEntities(16, 16, 16)) {
                if (ent instanceof Player) {
                    Utils.sendSound((Player) ent, Utils.getCenter(p.getLocation()), "ENTITY_BLAZE_SHOOT", 0.9F, 1.5F);
                }
            }
            // Polls once per tick. When the arrow is no longer valid, for example after onHit
            // removes it, or after 250 polls, both the arrow and the item are removed and polling
            // stops.
            new BukkitRunnable() {
                int i = 0;

                public void run() {
                    i++;
                    if (i >= 250 || !arrow.isValid()) {
                        arrow.remove();
                        item.remove();
                        cancel();
                    }
                }
            }.runTaskTimer(Halloween.instance, 1, 1);
        }
    }

    @EventHandler
    public void onPickup(PlayerAttemptPickupItemEvent e) {
        // Tagged items, such as the pumpkin flying with an arrow, can never be picked up.
        if (e.getItem().hasMetadata("Halloween")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onHit(ProjectileHitEvent e) {
        final Projectile bullet = e.getEntity();
        // Only tagged arrows from onShot react. The explosion has power 0, no fire and no block
        // breaking.
        if (!bullet.hasMetadata("Halloween")) return;
        bullet.remove();
        bullet.getWorld().createExplosion(bullet.getLocation(), 0, false, false);
        // Fragments spawn on the next tick at the location read from the removed arrow; a
        // fragments-count of 0 or less spawns none.
        Bukkit.getScheduler().runTask(Halloween.instance, new Runnable() {
            @Override
            public void run() {
                Random r = new SecureRandom();
                int count = Halloween.instance.conf.getInt("play-animation-on-shot-bow.fragments-count");
                for (int i = 0; i < count; i++) {
                    FallingBlock shrapnel = bullet.getWorld().spawnFallingBlock(bullet.getLocation(), Material.JACK_O_LANTERN, (byte) 0);
                    // Tagging lets onBlockChange discard each fragment when it lands.
                    shrapnel.setMetadata("Halloween", new FixedMetadataValue(Halloween.instance, new Object()));
                    shrapnel.setDropItem(false);
                    // Each velocity component is uniform in [-1, 1), because nextDouble(2.0) lies
                    // in [0, 2).
                    shrapnel.setVelocity(new Vector(r.nextDouble(2.0d) - 1.0d, r.nextDouble(2.0d) - 1.0d, r.nextDouble(2.0d) - 1.0d));
                }
            }
        });
    }

    @EventHandler
    public void onBlockChange(EntityChangeBlockEvent e) {
        // A tagged falling block fires this event as it turns into a block. Cancelling the event
        // and removing the entity means no jack o' lantern is placed.
        if (!e.getEntity().hasMetadata("Halloween"))
            return;
        e.getEntity().remove();
        e.setCancelled(true);
        ParticleType.of("SMOKE_NORMAL").spawn(e.getEntity().getWorld(), e.getEntity().getLocation().add(0, 0.5f, 0), 3, 0.2f, 0.2f, 0.2f, 0.1f);
        ParticleType.of("CRIT").spawn(e.getEntity().getWorld(), e.getEntity().getLocation().add(0, 0.5f, 0), 5, 0.2f, 0.2f, 0.2f, 0.1f);
        // Players in the same world closer than 32 blocks hear the carve sound at their own
        // position.
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getWorld().equals(e.getEntity().getWorld()) && p.getLocation().distance(e.getEntity().getLocation()) < 32)
                Utils.sendSound(p, p.getLocation(), "BLOCK_PUMPKIN_CARVE", 1F, 0.3F);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeath(EntityDeathEvent e) {
        LivingEntity ent = e.getEntity();
        if (ent.getKiller() == null || !(ent.getKiller() instanceof Player)) return;
        final Player p = ent.getKiller();
        // The rain runs only if the killer is at Y 63 or above or standing in an air block. For
        // example, a killer at Y 40 in water gets nothing, while one at Y 40 in a cave's air still
        // gets rain.
        if (p.getLocation().getBlockY() < 63 && p.getLocation().getBlock().getType() != Material.AIR)
            return;
        if (!Halloween.instance.conf.getBoolean("pumpkin-rain-on-mob-kill.enabled")) return;
        if (!Halloween.instance.conf.getStringList("pumpkin-rain-on-mob-kill.target").contains(ent.getType().name()))
            return;
        // Only the killer hears the wither spawn sound.
        p.playSound(ent.getLocation(), Sound.ENTITY_WITHER_SPAWN, 1F, 1F);
        // Every 2 ticks, a tagged jack o' lantern falls from 32 blocks above the killer's current
        // position. X and Z are offset by nextInt(12) - 6, so from -6 to 5 blocks. It is pushed
        // down at falling_speed and vanishes on landing through onBlockChange.
        new BukkitRunnable() {
            int i = 0;
            Random r = new SecureRandom();

            public void run() {
                Location loc = p.getLocation();
                loc.setY(loc.getY() + 32.0d);
                loc.setX(loc.getX() + r.nextInt(12) - 6.0d);
                loc.setZ(loc.getZ() + r.nextInt(12) - 6.0d);
                FallingBlock shrapnel = loc.getWorld().spawnFallingBlock(loc, Material.JACK_O_LANTERN, (byte) 0);
                shrapnel.setMetadata("Halloween", new FixedMetadataValue(Halloween.instance, new Object()));
                shrapnel.setDropItem(false);
                shrapnel.setVelocity(new Vector(0, -Halloween.instance.conf.getInt("pumpkin-rain-on-mob-kill.falling_speed"), 0));
                i++;
                // duration counts drops, not ticks: 20 gives 20 drops over about 40 ticks, and 1
                // or less stops after the first drop.
                if (i >= Halloween.instance.conf.getInt("pumpkin-rain-on-mob-kill.duration"))
                    cancel();
            }
        }.runTaskTimer(Halloween.instance, 1, 2);
    }
}
