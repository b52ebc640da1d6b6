package me.norvelio;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * One shared instance with no state; every call goes through getManager().
 */
public class Messages {
	// Object of itself
	private static Messages m = new Messages();
	
	// Get the current object
	public static Messages getManager(){
		return m;
	}
	
	// Messages the player with a custom plugin formated message
	public void sendMessage(Player p, String message){
		// Adds a white "[EasyHeal] " tag with the name in green italics; the error helpers below
		// send no tag.
		p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GREEN + ChatColor.ITALIC + "EasyHeal" + ChatColor.WHITE + "] " + message);
	}
	// Sends a no permission to the player
	public void noPermission(Player p){
		p.sendMessage(ChatColor.DARK_RED + "You do not have permission to do that!");
	}
	// Sends a message if they typed the wrong amount of arguments
	public void wrongArgs(Player p){
		p.sendMessage(ChatColor.DARK_RED + "Invalid amount of arguments!");
	}
	// Sends a message to the person that tried to heal a player that isnt on the server
	public void notFound(Player p){
		p.sendMessage(ChatColor.RED + "That player could not be found!");
	}
	
}
