// Stand-in for the Bukkit API: only the members EasyHeal calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	private Bukkit() {}

	public static Server getServer(){
		return server;
	}

	public static void setServer(Server newServer){
		server = newServer;
	}

	public static Player getPlayerExact(String name){
		return server.getPlayerExact(name);
	}
}
