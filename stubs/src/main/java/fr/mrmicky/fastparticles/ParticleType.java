// Replacement for FastParticles' ParticleType.
package fr.mrmicky.fastparticles;

import org.bukkit.*;

public class ParticleType {
    private final Particle particle;

    private ParticleType(Particle particle) { this.particle = particle; }
    public static ParticleType of(String name) { return new ParticleType(Particle.valueOf(name)); }

    public void spawn(World world, Location loc, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        world.spawnParticle(particle, loc, count, offsetX, offsetY, offsetZ, extra);
    }
}
