// Stand-in for the Bukkit API: only the members EasyHeal calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	boolean hasPermission(String permission);

	double getMaxHealth();

	void setHealth(double health);
}
