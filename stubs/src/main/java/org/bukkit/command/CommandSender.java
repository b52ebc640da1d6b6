// Stand-in for the Bukkit API: only the members EasyHeal calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
