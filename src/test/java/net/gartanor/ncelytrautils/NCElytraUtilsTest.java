package net.gartanor.ncelytrautils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.Path;

import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;

class NCElytraUtilsTest {
    private static final String GLIDE = "give 38 diamond_chestplate protection\ngive 3 elytra 100\ngive 7 elytra 20\nground\nair jump\n";
    private static final String BACK = "38=diamond_chestplate/0[protection] sent=[click 43, click 6, click 43]";

    // Runs a script through the stand-in start on the mod's classes: line 0 is printed at init, line N after tick N.
    private static String[] run(String script, boolean stopFallFlying) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setIn(new ByteArrayInputStream(script.getBytes()));
        try {
            ClassLoader game = Launcher.load(Path.of("target/classes"));
            if (stopFallFlying) {
                Class<?> minecraft = game.loadClass("net.minecraft.client.Minecraft");
                game.loadClass(InventoryHelper.class.getName()).getMethod("stopFallFlying", minecraft)
                        .invoke(null, minecraft.getMethod("getInstance").invoke(null));
            }
            Launcher.play(game);
        } finally {
            System.setOut(out);
        }
        return printed.toString().split("\n");
    }

    @Test
    void loadingPrintsTheInitLine() throws Exception {
        assertEquals("NCElytraUtils Mod Initialized (Client)", run("", false)[0]);
    }

    @Test
    void jumpInMidAirPutsOnTheBestElytra() throws Exception {
        assertEquals("2 gliding 3=elytra/100 7=diamond_chestplate/0[protection] 38=elytra/20 sent=[click 43, click 6, click 43, START_FALL_FLYING]",
                run(GLIDE, false)[2]);
    }

    @Test
    void landingPutsTheChestplateBack() throws Exception {
        assertEquals("5 3=elytra/100 7=elytra/20 " + BACK, run(GLIDE + "air\nground\nground\n", false)[5]);
    }

    @Test
    void jumpWhileGlidingPutsTheChestplateBack() throws Exception {
        assertEquals("7 3=elytra/100 7=elytra/20 " + BACK, run(GLIDE + "air\nair\nair\nair\nair jump\n", false)[7]);
    }

    @Test
    void jumpWhileGlidingWithNothingRememberedReequipsTheElytra() throws Exception {
        String[] lines = run("give 38 elytra\nair jump\nair\nair\nair\nair\nair jump\nair\nair\n", false);
        assertEquals("6 cursor=elytra/0 sent=[click 6]", lines[6]);
        assertEquals("7 cursor=elytra/0 sent=[]", lines[7]);
        assertEquals("8 38=elytra/0 sent=[click 6]", lines[8]);
    }

    @Test
    void stopFallFlyingSendsTheCommand() throws Exception {
        assertEquals("1 sent=[START_FALL_FLYING]", run("ground\n", true)[1]);
    }

    @Test
    void swapsOnlyTheRightItems() throws Exception {
        // A tie keeps the lower index, the offhand only when strictly better, a cursed elytra is skipped.
        assertEquals("1 gliding 1=elytra/0[binding_curse] 3=iron_chestplate/0 5=elytra/10 38=elytra/10 40=elytra/10 sent=[click 39, click 6, click 39, START_FALL_FLYING]",
                run("give 38 iron_chestplate\ngive 1 elytra 0 binding_curse\ngive 3 elytra 10\ngive 5 elytra 10\ngive 40 elytra 10\nair jump\n", false)[1]);
        assertEquals("1 gliding 3=elytra/10 38=elytra/9 40=iron_chestplate/0 sent=[click 45, click 6, click 45, START_FALL_FLYING]",
                run("give 38 iron_chestplate\ngive 3 elytra 10\ngive 40 elytra 9\nair jump\n", false)[1]);
        // Nothing is swapped when a glider is worn already or none is found, and a cursed worn elytra stays on.
        assertEquals("1 38=iron_chestplate/0 sent=[]", run("give 38 iron_chestplate\nair jump\n", false)[1]);
        assertEquals("1 gliding 3=elytra/0 38=elytra/0 sent=[START_FALL_FLYING]", run("give 38 elytra\ngive 3 elytra\nair jump\n", false)[1]);
        assertEquals("6 gliding 38=elytra/0[binding_curse] sent=[START_FALL_FLYING]",
                run("give 38 elytra binding_curse\nair jump\nair\nair\nair\nair\nair jump\n", false)[6]);
        // The chestplate put back has the remembered item and enchantments.
        assertEquals("4 1=iron_chestplate/0[protection] 2=diamond_chestplate/0 7=elytra/0 " + BACK, run("give 38 diamond_chestplate protection\n"
                + "give 1 iron_chestplate protection\ngive 2 diamond_chestplate\ngive 7 elytra\nground\nair jump\nground\nground\n", false)[4]);
    }

    @Test
    void ignoresJumpsInCooldownsAndHeldJumps() throws Exception {
        String[] lines = run(GLIDE + "air\nair\nair\nair jump\nair jump\nair jump\nair\nair jump\nair\nair jump\nair\nair\nair\nair\nair jump\n", false);
        assertEquals("6 gliding", lines[6].substring(0, 9)); // in the first ticks of a glide
        assertEquals("8 gliding", lines[8].substring(0, 9)); // held since tick 6
        assertEquals("10 3=elytra/100 7=elytra/20 " + BACK, lines[10]);
        assertEquals("17 gliding", lines[17].substring(0, 10)); // in the 10 ticks after a jump that ended a glide
    }
}
