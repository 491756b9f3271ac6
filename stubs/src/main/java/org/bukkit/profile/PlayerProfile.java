// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.profile;

import java.util.UUID;

public class PlayerProfile {

    private final UUID uniqueId;
    private PlayerTextures textures = new PlayerTextures();

    public PlayerProfile(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public PlayerTextures getTextures() {
        return textures.copy();
    }

    public void setTextures(PlayerTextures textures) {
        this.textures = textures.copy();
    }
}
