package com.torrano.yijiabao.aihuiyijiabaofornurse;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test helper: runs a fresh stand-in backend from its seed for each test, on the port the JVM
 * setting -Dhttp.proxyPort points the app at, and waits for the app's answers to arrive.
 */
public class StubBackend extends ExternalResource {

    static final File SMS_LOG = new File("target/test-sms.txt");

    private StubServer server;

    @Override
    protected void before() throws Exception {
        // a fresh process: no progress dialog or fragment manager of an earlier test's screens
        ViewUtil.destroyProgressBar();
        FragmentManager.destroy();
        SMS_LOG.delete();
        server = new StubServer(new File("stubs/server/seed.json"), SMS_LOG);
        server.start(Integer.parseInt(System.getProperty("http.proxyPort")));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The last SMS code the stand-in wrote for this phone, read from its SMS log. */
    static String lastSmsCode(String phone) throws Exception {
        List<String> lines = Files.readAllLines(SMS_LOG.toPath(), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("SMS to " + phone + ":")) {
                return lines.get(i).replaceAll(".*(\\d{4})$", "$1");
            }
        }
        throw new AssertionError("no SMS for " + phone);
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
