// Stand-in for the Bukkit API: only the members EasyHeal calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();

	Player getPlayerExact(String name);
}
