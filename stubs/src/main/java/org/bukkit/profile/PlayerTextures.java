// Stand-in for the Spigot API (org.bukkit), for building and running ManHunt without a Minecraft server.
package org.bukkit.profile;

import java.net.URL;

public class PlayerTextures {

    private URL skin;

    public URL getSkin() {
        return skin;
    }

    public void setSkin(URL skin) {
        this.skin = skin;
    }

    PlayerTextures copy() {
        PlayerTextures copy = new PlayerTextures();
        copy.skin = skin;
        return copy;
    }
}
