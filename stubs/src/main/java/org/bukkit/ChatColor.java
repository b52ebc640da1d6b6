// Stand-in for the Bukkit API: only the colours EasyHeal uses.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GREEN('a'), WHITE('f'), ITALIC('o'), DARK_RED('4'), RED('c');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
