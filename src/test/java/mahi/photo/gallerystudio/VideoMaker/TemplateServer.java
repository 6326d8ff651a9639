package mahi.photo.gallerystudio.VideoMaker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.time.Duration;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import mahi.photo.gallerystudio.MyApplication;

/** Starts stubs/templateserver on this machine, on a free port, and points the app's settings at it. */
final class TemplateServer implements AutoCloseable {
    static final File MEDIA = new File("stubs/templateserver/media");
    private final Process process;

    TemplateServer() throws IOException {
        process = new ProcessBuilder("python3", "stubs/templateserver/server.py").start();
        String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine().split(" ")[1];
        String address = "http://127.0.0.1:" + port + "/";
        MyApplication.sharedPreferences.edit().putString("template_server", address)
                .putString("template_image_server", address).commit();
    }

    /** Runs the main thread's tasks until the condition holds (network, download and ffmpeg run on their own threads). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Stops or resumes the server's process, so that a request waits for it, as on a slow network. */
    void hold(boolean held) throws Exception {
        new ProcessBuilder("kill", held ? "-STOP" : "-CONT", String.valueOf(process.pid())).start().waitFor();
    }

    @Override
    public void close() {
        process.destroy();
    }
}
