// The example: the host's part as a console. It boots the game, starts the server, logs the local
// player in as operator (level 4), then does what each line of standard input says and prints the result.
package example;

import host.GameHost;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;

public class Console {
    /**
     * Boot, server start and login at level 4 all happen before the first line is read. Only
     * RuntimeException is caught per line, so an IOException from reading ends main.
     */
    public static void main(String[] args) throws Exception {
        GameHost.boot();
        GameHost.startServer();
        GameHost.login(4);
        System.out.println("Ore Generator is running. Commands: /<command>, lava <dimension> <y>, tag <block id>,"
                + " login <operator level>, key <code> (79 = O), click <x> <y>, type <text>, scroll <delta>, screen");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Stops at end of input, when readLine returns null.
        for (String line; (line = in.readLine()) != null; ) {
            // A bad line, such as a missing argument (ArrayIndexOutOfBoundsException) or a
            // non-number (NumberFormatException), only prints its message and the loop goes on.
            try {
                run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    private static void run(String line) {
        // A blank line trims to "" and splits to [""], which the empty case below ignores.
        String[] words = line.split("\\s+");
        // Slash lines go to GameHost.command whole, slash included, and skip the screen report at
        // the end.
        if (line.startsWith("/")) {
            GameHost.command(line);
            return;
        }
        switch (words[0]) {
            case "lava" -> System.out.println(GameHost.lava(words[1], Integer.parseInt(words[2])));
            case "tag" -> {
                GameHost.tag(words[1]);
                System.out.println(words[1] + " is in forge:ores");
            }
            case "login" -> {
                GameHost.login(Integer.parseInt(words[1]));
                System.out.println("Logged in with operator level " + words[1]);
            }
            case "key" -> GameHost.key(Integer.parseInt(words[1]));
            case "click" -> GameHost.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            // Keeps everything after "type ", inner spaces included. A bare "type" throws
            // StringIndexOutOfBoundsException, which the caller prints.
            case "type" -> GameHost.type(line.substring("type ".length()));
            case "scroll" -> GameHost.scroll(Double.parseDouble(words[1]));
            case "screen" -> GameHost.screen().forEach(System.out::println);
            case "" -> { }
            default -> System.out.println("Unknown: " + line);
        }
        // After each input event, reports f_91080_ of m_91087_() by its class's simple name, or
        // "No screen open" when it is null.
        if (words[0].matches("key|click|type|scroll")) {
            var screen = Minecraft.m_91087_().f_91080_;
            System.out.println(screen == null ? "No screen open" : "Open screen: " + screen.getClass().getSimpleName());
        }
    }
}
