// Stand-in for a game server: loads one plug-in through its plugin.yml and reads console lines:
// "join NAME HEALTH [PERMISSION...]", "NAME /COMMAND [ARGS...]", "COMMAND [ARGS...]" and "stop".
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PrintStream out;
	private final CommandSender console;
	private Map<String, Map<String, String>> commands;
	private JavaPlugin plugin;

	public StandInServer(PrintStream out){
		this.out = out;
		console = out::println;
		Bukkit.setServer(this);
	}

	// Usage: StandInServer PLUGIN_JAR_OR_CLASSES_FOLDER
	public static void main(String[] args) throws Exception {
		new StandInServer(System.out).run(Path.of(args[0]), new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(Path pluginPath, BufferedReader in) throws Exception {
		try(URLClassLoader loader = new URLClassLoader(new URL[] {pluginPath.toUri().toURL()}, getClass().getClassLoader());
				InputStream yml = loader.findResource("plugin.yml").openStream()){
			Map<String, Object> description = new Yaml().load(yml);
			commands = (Map<String, Map<String, String>>) description.get("commands");
			plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.onEnable();
			for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
				if(!line.isBlank()){
					handle(line.trim().split("\\s+"));
				}
			}
			plugin.onDisable();
		}
	}

	private void handle(String[] words){
		if(words[0].equals("join") && words.length >= 3){
			players.put(words[1], new OnlinePlayer(words[1], Double.parseDouble(words[2]), Arrays.asList(words).subList(3, words.length)));
		} else if(words.length >= 2 && words[1].startsWith("/") && players.containsKey(words[0])){
			dispatch(players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void dispatch(CommandSender sender, String label, String[] args){
		for(Map.Entry<String, Map<String, String>> command : commands.entrySet()){
			if(command.getKey().equalsIgnoreCase(label)){
				if(!plugin.onCommand(sender, new Command(command.getKey()) {}, label, args)){
					sender.sendMessage(command.getValue().get("usage").replace("<command>", label));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers(){
		return players.values();
	}

	@Override
	public Player getPlayerExact(String name){
		// Case-sensitive map lookup, unlike Bukkit's getPlayerExact, which ignores case.
		return players.get(name);
	}

	// A player who holds the permissions given when joining and nothing else.
	private class OnlinePlayer implements Player {
		private final String name;
		private final List<String> permissions;
		private double health;

		OnlinePlayer(String name, double health, List<String> permissions){
			this.name = name;
			this.health = health;
			this.permissions = permissions;
		}

		public String getName(){
			return name;
		}

		/**
		 * Only permissions listed at join count; Bukkit also grants operator and default
		 * permissions.
		 */
		public boolean hasPermission(String permission){
			return permissions.contains(permission);
		}

		public double getMaxHealth(){
			// Always 20 here; Bukkit reports the player's actual maximum health.
			return 20;
		}

		public void setHealth(double newHealth){
			// There is no range check; Bukkit throws IllegalArgumentException for health below
			// zero or above the maximum.
			if(newHealth != health){
				out.println(name + "'s health: " + newHealth);
			}
			health = newHealth;
		}

		public void sendMessage(String message){
			out.println("to " + name + ": " + message);
		}
	}
}
