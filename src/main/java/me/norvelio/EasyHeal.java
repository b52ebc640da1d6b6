package me.norvelio;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Handles /heal and /healall; players need permissions, while console senders are never
 * permission-checked.
 */
public class EasyHeal extends JavaPlugin {
	/**
	 * Logs through the shared server logger, so the plugin tag is written into each message.
	 */
	Logger logger = Logger.getLogger("Minecraft");
	
	// Runs when the plugin is enabled
	public void onEnable(){
		logger.info("[EasyHeal] has been enabled!");
	}
	// Runs when the plugin is disabled
	public void onDisable(){
		logger.info("[EasyHeal] has been disabled!");
	}
	
	// Runs when a user uses a plugin command
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Checks if the user used the Heal command
		if(cmd.getName().equalsIgnoreCase("Heal")){
			
			// Checks if the command was sent from outside the game
			if(!(sender instanceof Player)){
				// Checks if arguments are valid
				if(args.length >= 1 && args.length <=1){
					// Check if a player is trying to be heal
					Player target = Bukkit.getPlayerExact(args[0]);
					
					// Check if the player is valid (found in the server)
					if(target == null){
						sender.sendMessage("That player could not be found!");
						// Console gets plain text here because the Messages helpers only accept a
						// Player.
						return true;
					}
					// Heal the target
					target.setHealth(target.getMaxHealth());
					sender.sendMessage("You healed " + target.getName() + "!");
					// Messages the player that was healed
					Messages.getManager().sendMessage(target, ChatColor.GOLD + "Console" + ChatColor.GREEN + " has healed you!");
					return true;
				} else {
					// Returning false makes Bukkit show the command's usage text; the console must
					// give exactly one name.
					return false;
				}
			}
			
			// If the user is a player, they are casted to a player object
			Player p = (Player) sender;
			// Check if the user typed the heal command without arguments to heal themselves
			if(args.length == 0){
				// Make sure the user has permission to use the command
				if(!p.hasPermission("easyheal.heal")){
					// Send the user the error message
					Messages.getManager().noPermission(p);
					// Each denial returns true so Bukkit adds no usage text on top of our own
					// error.
					return true;
				}
				// Heal the player
				p.setHealth(p.getMaxHealth());
				Messages.getManager().sendMessage(p, ChatColor.GREEN + "You healed yourself!");
				

			} else if(args.length == 1){
				// Make sure the user can heal others
				if(!p.hasPermission("easyheal.heal.others")){
					// Send the user the error message
					Messages.getManager().noPermission(p);
					return true;
				}
				
				// Find the user that the user wants to heal
				Player target = Bukkit.getPlayerExact(args[0]);
				// Check that the second player entered into the heal command is valid (found in the server)
				if(target == null){
					// Send the message saying that the player isnt found
					Messages.getManager().notFound(p);
					// getPlayerExact needs the full name of an online player, so partial names end
					// up here.
					return true;
				}
				
				// Heal the player when everything that is going wrong has been accounted for
				target.setHealth(target.getMaxHealth());
				// Message the player that got healed and the person that used the command
				Messages.getManager().sendMessage(target, ChatColor.GOLD + p.getName() + ChatColor.GREEN + " has healed you!");
				// The target is told first, then the sender; healing yourself by name sends both
				// messages to you.
				Messages.getManager().sendMessage(p, ChatColor.GREEN + "You healed " + ChatColor.GOLD + target.getName() + ChatColor.GREEN + "!");
				return true;
				
				// Check if they have too many arguments
			} else {
				// Send an error message
				Messages.getManager().wrongArgs(p);
				// Two or more names are rejected rather than healing only the first.
				return true;
			}
		// Check if the user used the HealAll command
		} else if(cmd.getName().equalsIgnoreCase("HealAll")){
			// Check if the command was sent from outside the game
			if(!(sender instanceof Player)){
				// Loop through all online players on the server and heal them
				for(Player p: Bukkit.getServer().getOnlinePlayers()){
					// Heal the player
					p.setHealth(p.getMaxHealth());
					// Message the player
					Messages.getManager().sendMessage(p, ChatColor.GOLD + "Console" + ChatColor.GREEN + " has healed you!");
				}
				// Messages the console when everyone has been healed
				sender.sendMessage("You healed all of the players on the server!");
				return true;
			}
			// Casts the player to a player object you can do stuff with
			Player p = (Player) sender;
			
			// Checks if a player has permission to use the command
			if (!p.hasPermission("easyheal.healall")){
				Messages.getManager().noPermission(p);
				return true;
			}
			// Goes through all the players currently on the server
			for(Player o: Bukkit.getServer().getOnlinePlayers()){
				// Make sure to not heal the player that used the command
				if(o.getName() != p.getName()){
					o.setHealth(o.getMaxHealth());
					Messages.getManager().sendMessage(o, ChatColor.GOLD + p.getName() + ChatColor.GREEN + " has healed you!");
				}
			}
			// Messages the player that used the heal command
			Messages.getManager().sendMessage(p, ChatColor.GREEN + "You heal everyone on the server!");
			// Sent even when no other player is online and nobody was healed.
			return true;
		}
		// Only reached for commands other than Heal or HealAll; true suppresses the usage text.
		return true;
	}
}
